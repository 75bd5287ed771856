package com.pelnemex.apowergreen.ddshare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.login3.DingTalkLoginManager
import auth.common.AuthConfig
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler
import com.android.dingtalk.share.ddsharemodule.message.BaseReq
import com.android.dingtalk.share.ddsharemodule.message.BaseResp
import com.android.dingtalk.share.ddsharemodule.message.SendAuth

/**
 * DingTalk's callback screen (it must sit at `<package>.ddshare.DDShareActivity`): hands a sign-in
 * answer to [DingTalkLoginManager], then closes.
 */
class DDShareActivity : Activity(), IDDAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = DDShareApiFactory.createDDShareApi(this, AuthConfig.Keys.dingTalkAppId, false)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            val data = Intent()
                .putExtra("extra_code_key", resp.code)
                .putExtra("extra_error_message_key", resp.mErrStr)
            val requestCode = if (resp.mErrCode == BaseResp.ErrCode.ERR_USER_CANCEL) resp.mErrCode else -1
            DingTalkLoginManager.setOnActivityResult(requestCode, resp.mErrCode, data)
            DingTalkLoginManager.logining = false
        }
        finish()
    }
}
