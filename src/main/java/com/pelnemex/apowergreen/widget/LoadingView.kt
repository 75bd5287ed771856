/*
 * A loading indicator that shows a caption and spins an icon while it is visible. show and hide
 * post their work to the handler from HandlerUtil.getMainHandler. The posted runnables toggle
 * visibility together with one rotation animator, which is created on the first show and reused
 * afterwards.
 */
package com.pelnemex.apowergreen.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnemex.apowergreen.R
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger

class LoadingView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    companion object {
        private const val TAG = "LoadingView"
    }

    private var contentView: View? = null
    private var loadingIcon: ImageView? = null
    private var loadingText: TextView? = null

    private var rotateAnimator: ObjectAnimator? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_loading, this, false)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        // The caption comes from styled attribute index 0 and may be null when that attribute is
        // absent.
        val text = typedArray.getString(0)
        typedArray.recycle()
        loadingIcon = contentView?.findViewById(R.id.iv_loading)
        loadingText = contentView?.findViewById(R.id.tv_loading)
        loadingText?.text = text
        addView(contentView)
    }

    fun setText(text: String) {
        // Unlike show and hide, this applies the text directly rather than posting it.
        loadingText?.text = text
        invalidate()
    }

    fun hide() {
        val handler = HandlerUtil.getMainHandler()
        handler.post { runHide(this) }
    }

    fun show() {
        val handler = HandlerUtil.getMainHandler()
        handler.post { runShow(this) }
    }

    private fun runHide(view: LoadingView) {
        view.visibility = GONE
        // 停止动画
        view.stopAnimation()
    }

    private fun runShow(view: LoadingView) {
        view.visibility = VISIBLE
        // 启动动画
        view.startAnimation()
    }

    private fun startAnimation() {
        Logger.d(TAG, "startAnim")
        // The animator is built once: one full turn per second, repeated until cancelled.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(loadingIcon,"rotation", 0f, 360f)
            rotateAnimator?.duration = 1000
            rotateAnimator?.repeatCount = Animation.INFINITE
        }
        rotateAnimator?.start()
    }

    private fun stopAnimation() {
        Logger.d(TAG, "stopAnim")
        // cancel leaves the icon at its current angle; the next start plays the rotation again
        // from 0 degrees.
        rotateAnimator?.cancel()
    }

}
