package com.pelnemex.apowergreen.wxapi

import com.pelnemex.auth.ui.activity.WXEntryBaseActivity

/**微信实现的页面必须放在主包名下的指定位置*/
class WXEntryActivity : WXEntryBaseActivity()
