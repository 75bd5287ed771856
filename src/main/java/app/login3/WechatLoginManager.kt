/*
 * Runs WeChat authorization. doPlatformLogin registers the app id with the WeChat API and sends an
 * auth request, and setOnActivityResult reads the returned code from the result Intent. A
 * non-empty code is stored and passed to WeChatLogin through startAuthLogin. A missing code or a
 * missing Intent is reported as a failure.
 */
package app.login3

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import auth.common.AuthConfig
import auth.common.WechatUtil
import auth.login.WeChatLogin
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatLoginManager : BaseLoginManager<WeChatLogin>(WeChatLogin()) {

    private var authCode: String? = null

    override fun setAndCheckAuthLoginParam(authLogin: WeChatLogin): Boolean {
        // Only a null code returns false; startAuthLogin is reached here only after the emptiness
        // check.
        return authCode?.run {
            authLogin.setCode(this)
            true
        } ?: false
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(
            "WechatLoginManager",
            "setOnActivityResult requestCode:$requestCode resultCode:$resultCode data:$data"
        )
        // Only requestCode -1 carries a reply; any other request code is treated as a cancel.
        if (requestCode == -1) {
            data?.run {
                authCode = getStringExtra("extra_code_key")
                if (authCode.isNullOrEmpty()) {
                    val errMessage = getStringExtra("extra_error_message_key")
                    doOnFailureCallback(resultCode.toString(), errMessage)
                } else {
                    Log.d("WechatLoginManager", "wechatCode:$authCode")
                    startAuthLogin()
                }
            } ?: doOnFailureCallback(resultCode.toString(), "message is null")
        } else {
            doOnCancelCallback()
        }
    }

    override fun getLoginMethod(): String {
        return "WeChat"
    }

    override fun doPlatformLogin(activity: Activity) {
        val wxApi = WXAPIFactory.createWXAPI(activity, AuthConfig.Keys.wechatAppId, false)
            .apply { registerApp(AuthConfig.Keys.wechatAppId) }

        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_sdk_demo_test"
        }

        // When WeChat is not installed, the user only gets a toast and no login callback runs.
        if (!WechatUtil.isWechatInstalled(activity)) {
            Toast.makeText(activity, "未检测到微信客户端", Toast.LENGTH_SHORT).show()
        } else {
            wxApi.sendReq(req)
        }
    }
}
