/*
 * Converts any Throwable into an ApiException that carries a numeric code, a user-facing message
 * in errorData and the original exception message in errorText.
 */
package net.gardanex

import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.common.network.NetWorkUtil
import http.CodeException
import com.google.gson.JsonParseException
import org.json.JSONException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

// 将各类异常统一转换为带错误码和提示文案的 ApiException
class ApiException(val errorCode: Int, private val errorData: String? = "", val errorText: String? = "") :
    Exception(errorText) {
    companion object {
        fun getApiException(error: Throwable): ApiException {
            // An existing ApiException is returned unchanged rather than wrapped again.
            return if (error is ApiException) {
                error
            } else {
                val errorMsg: String?
                when {
                    // ConnectException is a subclass of SocketException, so this branch must stay
                    // ahead of the socket branch, or connection failures would get code -2.
                    error is UnknownHostException || error is ConnectException -> {
                        // Chooses between two messages depending on whether NetWorkUtil reports
                        // the device as connected.
                        errorMsg = if (!NetWorkUtil.isConnectNet(GlobalApplication.getAppContext())) {
                            "网络连接失败"
                        } else {
                            "网络连接失败，请稍后重试"
                        }
                        return ApiException(-1, errorMsg, error.message)
                    }
                    error is CodeException -> {
                        errorMsg = "服务器连接失败，请稍后重试"
                        // Keeps the CodeException's own error code instead of a fixed negative
                        // one.
                        return ApiException(error.errorCode, errorMsg, error.message)
                    }
                    error is JsonParseException || error is JSONException -> {
                        errorMsg = "数据解析出错"
                        return ApiException(-4, errorMsg, error.message)
                    }
                    error is TimeoutException || error is SocketException || error is SocketTimeoutException -> {
                        // Timeouts get the network message and other socket errors get the server
                        // message, both under code -2.
                        errorMsg = if (error is TimeoutException || error is SocketTimeoutException) {
                            "网络连接失败，请稍后重试"
                        } else {
                            "服务器连接失败，请稍后重试"
                        }
                        return ApiException(-2, errorMsg, error.message)
                    }
                    else -> {
                        // When the throwable has no message, the fallback text goes into errorData
                        // while errorText stays null.
                        errorMsg = error.message ?: "UnKnow error"
                        return ApiException(-3, errorMsg, error.message)
                    }
                }
            }
        }
    }
}
