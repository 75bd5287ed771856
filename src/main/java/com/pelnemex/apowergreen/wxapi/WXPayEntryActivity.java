package com.pelnemex.apowergreen.wxapi;

import com.pelnemex.payment.ui.activity.WXPayEntryBaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/** The activity WeChat returns pay results to: it must be <app package>.wxapi.WXPayEntryActivity. */
public class WXPayEntryActivity extends WXPayEntryBaseActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        // Once WeChat's answer is handed on, close and leave the VIP screen and its notice in view.
        super.onResp(baseResp);
        finish();
    }
}
