/*
 * Turns a failed request's State.Error into a single toast, choosing the message first by HTTP
 * response code and then by a finer code. A 200 response is judged by the body status, and a 400
 * by a numeric code carried in errorMessage. Every other code gets a fixed message, and most of
 * those branches also write a log line. LoginType and isAutoRegisterClose matter only on the 200
 * path, where they pick the fallback wording and one message variant.
 */
package app.login2

import android.content.Context
import app.account.AccountStrings
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.zhy.http.okhttp.model.State

object ErrorHandler {
    enum class LoginType {
        LOGIN, REGISTER, BINDER, OTHER
    }

    fun showError(
        context: Context,
        state: State.Error,
        type: LoginType = LoginType.OTHER,
        isAutoRegisterClose: Boolean = true
    ) {
        // -2, -1 and 0 share the generic request-failed message. Any code not listed, such as 500,
        // ends in the server-error branch.
        when (state.httpResponseCode) {
            -2, -1, 0 -> {
                ToastUtil.showSafe(context, AccountStrings.requestFailed)
            }

            200 -> {
                showStatusToast(context, state.status, type, isAutoRegisterClose)
            }

            400 -> {
                // A recognised code in errorMessage replaces the generic bad-request toast. For
                // example, errorMessage "600300" shows statusError228 and returns here, while
                // "600500" or "abc" falls through to the log line and badRequest.
                if (showKnownCodeToast(context, state)) return
                Logger.e("登录请求的参数错误，和后台对接不上，请检查！")
                ToastUtil.showSafe(context, AccountStrings.badRequest)
            }

            403, 401 -> {
                Logger.e("登录 授权失败或者认证失败 反馈给后台询问理由！")
                ToastUtil.showSafe(context, AccountStrings.serverError)

            }
            else -> {
                Logger.e("登录 后台挂了？恭喜你了。")
                ToastUtil.showSafe(context, AccountStrings.serverError)

            }
        }
    }

    private fun showStatusToast(
        context: Context,
        status: Int,
        type: LoginType,
        isAutoRegisterClose: Boolean
    ) {
        // Negative body status values map to fixed messages; only -206 also looks at
        // isAutoRegisterClose.
        when (status) {
            -227 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError227)
            }
            -204 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError204)
            }
            -205 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError205)
            }

            -304 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError304)
            }
            -305 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError305)
            }
            -240 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError240)
            }
            -303 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError303)
            }
            -307 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError307)
            }
            -206 -> {
                if (isAutoRegisterClose) {
                    ToastUtil.showSafe(context, AccountStrings.statusError206)
                } else {
                    ToastUtil.showSafe(context, AccountStrings.statusError206WithoutAutoRegisterClose)
                }
            }
            -203 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError203)
            }
            -202 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError202)
            }
            -200 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError200)
            }
            -228 -> {
                ToastUtil.showSafe(context, AccountStrings.statusError228)
            }
            else -> {
                // Unlisted statuses fall back to a failure message chosen by the operation type,
                // so LOGIN gives loginFailed and OTHER gives the generic requestFailed.
                when (type) {
                    LoginType.OTHER -> ToastUtil.showSafe(context, AccountStrings.requestFailed)
                    LoginType.BINDER -> ToastUtil.showSafe(context, AccountStrings.bindFailed)
                    LoginType.LOGIN -> ToastUtil.showSafe(context, AccountStrings.loginFailed)
                    LoginType.REGISTER -> ToastUtil.showSafe(context, AccountStrings.registerFailed)
                }
            }
        }
    }

    /**
     * showKnownCodeToast：600 开头的错误码显示到 toast
     * @param context Context
     * @param error Error
     * @return Boolean
     */
    private fun showKnownCodeToast(context: Context, error: State.Error): Boolean {
        // A null or non-numeric message returns false at once, as does any number outside six
        // digits. Only four codes are handled, and 600300 and 600400 reuse the messages for status
        // -228 and -303.
        val code = error.errorMessage?.toIntOrNull() ?: return false
        if (code in 100000..999999) {
            when (code) {
                600100 -> {
                    ToastUtil.showSafe(context, AccountStrings.code600100Error)
                    return true
                }
                600200 -> {
                    ToastUtil.showSafe(context, AccountStrings.code600200Error)
                    return true
                }
                600300 -> {
                    ToastUtil.showSafe(context, AccountStrings.statusError228)
                    return true
                }
                600400 -> {
                    ToastUtil.showSafe(context, AccountStrings.statusError303)
                    return true
                }
            }
        }
        return false
    }
}
