package com.pelnemex.auth.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.login3.WechatLoginManager
import auth.common.AuthConfig
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's callback screen: hands a sign-in answer (code or error) to [WechatLoginManager], then closes.
 */
open class WXEntryBaseActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        val api = WXAPIFactory.createWXAPI(this, AuthConfig.Keys.wechatAppId, false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            val data = Intent()
                .putExtra("extra_code_key", resp.code)
                .putExtra("extra_error_message_key", resp.errStr)
            // A user cancel goes the cancel path; any other answer carries its code or error.
            val requestCode = if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) resp.errCode else -1
            WechatLoginManager.setOnActivityResult(requestCode, resp.errCode, data)
            WechatLoginManager.logining = false
        }
        finish()
    }
}
