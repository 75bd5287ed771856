package account

import com.pelnemex.apowergreen.R

/** Colours of the carrier one-key login page. */
object AccountColors {
    @JvmField val privacyLinkColor = R.color.wxaccount_link
}
