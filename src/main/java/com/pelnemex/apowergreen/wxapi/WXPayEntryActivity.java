package com.pelnemex.apowergreen.wxapi;

import com.pelnemex.payment.ui.activity.WXPayEntryBaseActivity;

/** The activity WeChat returns pay results to: it must be <app package>.wxapi.WXPayEntryActivity. */
public class WXPayEntryActivity extends WXPayEntryBaseActivity {
}
