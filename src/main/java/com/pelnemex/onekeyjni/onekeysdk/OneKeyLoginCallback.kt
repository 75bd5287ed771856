/*
 * Receives the result of a login step: a result string on success, or on failure a code such as
 * the constants below with an optional message.
 */
package com.pelnemex.onekeyjni.onekeysdk

interface OneKeyLoginCallback {

    fun onSuccess(result: String)
    fun onFailure(code: Int, errorMsg: String?)

    companion object {
        const val CODE_INIT_ERROR = 1001    // sdk初始化失败
        const val CODE_PREPARE_ERROR = 1002  // 预取号失败
        const val CODE_PERMISSION_ERROR = 1003 // 权限申请失败
        const val CODE_CANCEL = 1011 // 用户取消
    }
}
