package com.pelnemex.apowergreen.bean

class BaseBean<T> {

    var status: Int = 0
    var message: String? = null
    var data: T? = null
        /**
         * Callers can read data but cannot assign it. It starts null.
         */
        private set

    /** The backend answers 200 on success. */
    fun isSuccess(): Boolean = status == 200

}
