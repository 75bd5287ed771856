/*
 * Base view for materials. Subclasses override setConfig, and applyConfig calls it, then
 * invalidates and requests layout so the view redraws and remeasures.
 */
package com.pelnemex.library_mat_edit.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.pelnemex.library_mat_edit.bean.WXMatConfig

/**
 * 素材视图基类
 */
open class IWXMatView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    open fun setConfig(configMat: WXMatConfig) {

    }

    open fun applyConfig(configMat: WXMatConfig) {
        setConfig(configMat)
        invalidate()
        requestLayout()
    }

    /**
     * Builds a new Rect on each read, filled by getGlobalVisibleRect with the view's visible
     * bounds.
     */
    open val viewRect: Rect
        get() {
            val rect = Rect()
            getGlobalVisibleRect(rect)
            return rect
        }
}
