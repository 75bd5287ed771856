package model

import com.pelnemex.apowergreen.bean.Platform

/** A live platform as the push screen lists it: icon, title and platform. */
data class PlatformItem(val iconRes: Int, val title: String, val platform: Platform)
