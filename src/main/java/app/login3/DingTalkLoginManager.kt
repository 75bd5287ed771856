/*
 * Runs DingTalk authorization. doPlatformLogin sends an auth request through the DingTalk share
 * API, and setOnActivityResult later reads the returned code from the result Intent. A non-empty
 * code is stored in authCode and passed to DingTalkLogin through startAuthLogin. A missing code or
 * a missing Intent is reported as a failure.
 */
package app.login3

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import auth.common.AuthConfig
import auth.login.DingTalkLogin
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.message.SendAuth

object DingTalkLoginManager : BaseLoginManager<DingTalkLogin>(DingTalkLogin()) {

    private var authCode: String? = null

    override fun setAndCheckAuthLoginParam(authLogin: DingTalkLogin): Boolean {
        // Returns true only when a code has been stored. A null code gives false, which makes
        // startAuthLogin report account-null.
        return authCode?.run {
            authLogin.setCode(this)
            true
        } ?: false
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("setOnActivityResult", "doPlatformLogin")
        // Only requestCode -1 is read as a reply; any other request code is reported as a cancel.
        if (requestCode == -1) {
            (data)?.run {
                authCode = getStringExtra("extra_code_key")

                if (authCode.isNullOrEmpty()) {
                    val errMessage = getStringExtra("extra_error_message_key")
                    doOnFailureCallback(resultCode.toString(), errMessage)
                } else {
                    startAuthLogin()
                }
            } ?: doOnFailureCallback(resultCode.toString(), "message is null")
        } else {
            doOnCancelCallback()
        }
    }

    override fun getLoginMethod(): String {
        return "dingDing"
    }

    override fun doPlatformLogin(activity: Activity) {
        Log.d("DingTalkLoginManager", "doPlatformLogin")
        val mDDShareApi = DDShareApiFactory.createDDShareApi(activity, AuthConfig.Keys.dingTalkAppId, false)
        val req = SendAuth.Req().apply {
            scope = "sns_login"
            state = "test"
        }

        // Nothing is sent when the app is missing or when the request's supportVersion exceeds the
        // installed API level; the user only sees a toast and no callback fires.
        if (!mDDShareApi.isDDAppInstalled) {
            Toast.makeText(activity, "未检测到钉钉客户端", Toast.LENGTH_SHORT).show()
        } else if (req.supportVersion > mDDShareApi.ddSupportAPI) {
            Toast.makeText(activity, "钉钉版本过低，不支持登录授权", Toast.LENGTH_SHORT).show()
        } else {
            mDDShareApi.sendReq(req)
        }
    }
}
