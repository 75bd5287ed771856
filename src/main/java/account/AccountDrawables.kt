package account

import com.pelnemex.apowergreen.R

/** Drawables of the carrier one-key login page. */
object AccountDrawables {
    @JvmField val loginButtonBackground = R.drawable.wxaccount_bg_button
    @JvmField val privacyTipImage = R.drawable.wxaccount_bg_toast
    @JvmField val privacyCheckedIcon = R.drawable.wxaccount_checkbox
    @JvmField val authBackground = R.drawable.wxaccount_bg_input
}
