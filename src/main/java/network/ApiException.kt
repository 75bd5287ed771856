package network

import okhttp3.Response

/**
 * 错误码:
 * -65280 响应体为空或读取失败, 或 data==null
 * -65281 index  ->> status!=200
 * -65282 index  ->> intercept
 * @param[status] :后台出错状态码
 * @param[response]:原始response
 */
class ApiException(val errorCode:Int,val status:Int,val errorMsg:String?,val response: Response?=null):Exception(errorMsg) {
    /**
     * The exception message is errorMsg and may be null; toString lists every field for logging.
     */
    override fun toString(): String {
        return "WXNetworkException(errorCode=$errorCode, status=$status, errorMsg='$errorMsg', response=$response)"
    }

    companion object
}
