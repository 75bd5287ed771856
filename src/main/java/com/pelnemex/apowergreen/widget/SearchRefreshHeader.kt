package com.pelnemex.apowergreen.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrUIHandler
import `in`.srain.cube.views.ptr.indicator.PtrIndicator

/** Pull-to-refresh header of the material lists: a spinner that turns while the list refreshes. */
class SearchRefreshHeader(context: Context) : FrameLayout(context), PtrUIHandler {
    private val progress = ProgressBar(context).apply { visibility = View.INVISIBLE }

    init {
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(progress, LayoutParams(size, size, Gravity.CENTER))
        setPadding(0, size / 4, 0, size / 4)
    }

    override fun onUIReset(frame: PtrFrameLayout) {
        progress.visibility = View.INVISIBLE
    }

    override fun onUIRefreshPrepare(frame: PtrFrameLayout) {
        progress.visibility = View.VISIBLE
    }

    override fun onUIRefreshBegin(frame: PtrFrameLayout) {
        progress.visibility = View.VISIBLE
    }

    override fun onUIRefreshComplete(frame: PtrFrameLayout) {
        progress.visibility = View.INVISIBLE
    }

    override fun onUIPositionChange(frame: PtrFrameLayout, isUnderTouch: Boolean, status: Byte, indicator: PtrIndicator) {
    }
}
