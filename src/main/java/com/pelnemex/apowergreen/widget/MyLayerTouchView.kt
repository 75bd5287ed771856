package com.pelnemex.apowergreen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Transparent view over the live camera layer that takes the gestures on its layers. */
open class MyLayerTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
