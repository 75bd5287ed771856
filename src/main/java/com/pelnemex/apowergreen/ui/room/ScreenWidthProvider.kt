/*
 * Supplies the screen width from the app configuration as a float.
 */
package com.pelnemex.apowergreen.ui.room

import com.pelnemex.common.business.api.AppConfig

internal object ScreenWidthProvider : Function0<Float> {
    override fun invoke(): Float {
        return AppConfig.screen().screenWidth.toFloat()
    }
}
