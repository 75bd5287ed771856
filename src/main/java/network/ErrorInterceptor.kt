/*
 * Listeners are consulted in order under a lock; the first returning true stops the loop and makes
 * intercept return true.
 */
package network

object ErrorInterceptor{
    private val listeners= mutableListOf<ErrorListener>()
    private val lock=Any()
    /**
     * With no listeners, or none returning true, returns false.
     */
    fun intercept(errorCode:Int,errorMsg:String?):Boolean{
        synchronized(lock){
            listeners.forEach {
                val  b=it.onIntercept(errorCode,errorMsg)
                if (b){
                    return b
                }
            }
        }
        return false
    }
    interface ErrorListener{
        /**
         * 返回 true将会阻止错误传递
         */
        fun onIntercept(errorCode:Int,errorMsg:String?):Boolean
    }
}
