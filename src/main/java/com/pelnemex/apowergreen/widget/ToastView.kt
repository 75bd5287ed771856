/*
 * A custom RelativeLayout inflates view_toast into a single child and shows one status message at
 * a time by changing that child's alpha instead of adding or removing views. startLoading shows a
 * spinning loading icon. showAndAutoHide fades a message in, then fades it out after a delay.
 * showContent shows a message with a button that dismisses it, and hide clears the toast at once.
 * Every entry point first cancels any queued fade-out, so an older timer cannot fade a newer
 * message, and public calls switch to the main thread before touching views.
 */
package com.pelnemex.apowergreen.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnemex.apowergreen.R
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToastView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    companion object

    private var toastRoot: View? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var hintView: TextView? = null
    private var buttonView: TextView? = null
    /**
     * Built on the first loading call and reused by later ones.
     */
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * The fade-out queued on the main handler, kept so a newer message or hide() can remove it
     * before it runs.
     */
    private var pendingHide: Runnable? = null

    init {
        // Inflated without attaching and then added by addView below, so toastRoot is the one
        // child whose alpha shows or hides the toast.
        toastRoot = LayoutInflater.from(context).inflate(R.layout.view_toast, this, false)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ToastView)
        // Styleable index 1 colours the title and index 0 colours the hint; both fall back to
        // black when the attribute is absent.
        val titleTextColor = ta.getColor(1, Color.BLACK)
        val messageTextColor = ta.getColor(0, Color.BLACK)
        ta.recycle()
        iconView = toastRoot?.findViewById(R.id.iv)
        titleView = toastRoot?.findViewById(R.id.tv)
        hintView = toastRoot?.findViewById(R.id.tv_hint)
        buttonView = toastRoot?.findViewById(R.id.tv_btn)
        titleView?.setTextColor(titleTextColor)
        hintView?.setTextColor(messageTextColor)
        addView(toastRoot)
    }

    fun startLoading(message: Int) {
        // Runs in a Main-dispatcher coroutine, so it can be called from any thread; message is a
        // string resource id.
        CoroutineScope(Dispatchers.Main).launch {
            cancelPendingHide()
            iconView?.setImageResource(R.drawable.ic_loading_dark)
            toastRoot?.alpha = 1f
            titleView?.text = context.getString(message)
            // Clears any hint left from an earlier message.
            hintView?.text = ""
            // The spin keeps running until hide() or a later result toast stops it.
            startRotationAnim()
            buttonView?.visibility = GONE
        }
    }

    private fun applyContent(
        icon: Int?,
        title: String?,
        hint: String?,
        buttonText: String?,
    ) {
        cancelPendingHide()
        stopRotationAnim()
        toastRoot?.alpha = 1f
        buttonView?.visibility = VISIBLE
        // A null buttonText falls back to the key_catg_sure string.
        buttonView?.text = buttonText ?: context.getString(R.string.key_catg_sure)
        // A null icon, title or hint keeps whatever the previous message showed.
        icon?.let {
            iconView?.setImageResource(it)
        }
        title?.let {
            titleView?.text = title
        }
        hint?.let {
            hintView?.text = hint
        }
        // Tapping the button only sets alpha to 0; the texts and icon stay as they are.
        buttonView?.setOnClickListener {
            toastRoot?.alpha = 0f
        }
    }

    private fun showAndHide(
        icon: Int?,
        title: String?,
        hint: String?,
        duration: Long,
        onHidingEnd: (() -> Unit)?,
    ) {
        cancelPendingHide()
        stopRotationAnim()
        buttonView?.visibility = GONE
        icon?.let {
            iconView?.setImageResource(it)
        }
        title?.let {
            titleView?.text = title
        }
        hint?.let {
            hintView?.text = hint
        }
        // IntRef lets the anonymous listener below update a counter shared with this call.
        val repeatCount = Ref.IntRef()
        // Fades in over 200 ms; throws if inflation left toastRoot null.
        val animator = ObjectAnimator.ofFloat(toastRoot!!, "alpha", 0f, 1f).apply {
            setDuration(200)
            start()
            repeatCount.element = 0
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Schedule the fade-out only once, after the first fade-in ends
                if (repeatCount.element == 0) {
                    repeatCount.element += 1
                    val hideRunnable = Runnable {
                        // reverse() fades back to 0 over the same 200 ms and fires onAnimationEnd
                        // again; the count of 1 then stops a second fade-out from being scheduled.
                        animator.reverse()
                        // The callback fires as the fade-out starts, not after it finishes.
                        onHidingEnd?.invoke()
                    }
                    pendingHide = hideRunnable
                    HandlerUtil.getMainHandler().postDelayed(hideRunnable, duration)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun startRotationAnim() {
        Logger.d("ToastView", "startAnim")
        if (rotationAnimator == null) {
            // Each turn takes 1000 ms and repeats until cancel().
            rotationAnimator = ObjectAnimator.ofFloat(iconView!!, "rotation", 0f, 360f).apply {
                setDuration(1000)
                repeatCount = ObjectAnimator.INFINITE
            }
        }
        rotationAnimator?.start()
    }

    private fun stopRotationAnim() {
        Logger.d("ToastView", "stopAnim")
        rotationAnimator?.cancel()
        // cancel() leaves the icon at the angle it had reached, so the rotation is reset to
        // upright.
        iconView?.rotation = 0f
    }

    private fun cancelPendingHide() {
        // Does nothing when no fade-out is queued.
        pendingHide?.let { HandlerUtil.getMainHandler().removeCallbacks(it) }
        pendingHide = null
    }

    fun hide() {
        cancelPendingHide()
        stopRotationAnim()
        // Hides at once with no fade, unlike the timed path.
        toastRoot?.alpha = 0f
    }

    /**
     * duration is how long, in ms, the toast stays fully visible between fade-in and fade-out;
     * with the default of 2000 it shows for about 200 + 2000 + 200 ms.
     */
    fun showAndAutoHide(
        icon: Int? = null,
        title: String? = null,
        hint: String? = null,
        duration: Long = 2000L,
        onHidingEnd: (() -> Unit)? = null,
    ) {
        // Posting to the main handler lets any thread call this; the work runs after the caller
        // returns.
        HandlerUtil.getMainHandler().post { showAndHide(icon, title, hint, duration, onHidingEnd) }
    }

    fun showContent(
        icon: Int? = null,
        title: String? = null,
        hint: String? = null,
        buttonText: String? = null,
    ) {
        // Posted like showAndAutoHide, but nothing is scheduled, so the content stays until the
        // button is tapped or hide() is called.
        HandlerUtil.getMainHandler().post { applyContent(icon, title, hint, buttonText) }
    }
}
