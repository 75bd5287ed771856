package com.pelnemex.apowergreen.ui.room

import com.pelnemex.common.business.api.AppConfig

/**
 * Supplies the screen height from the app's screen configuration as a float.
 */
object ScreenHeightProvider : () -> Float {

    override fun invoke(): Float {
        // The configuration is read again on every call instead of being cached.
        return AppConfig.screen().screenHeight.toFloat()
    }
}
