/*
 * Lays out a background image and editable text or image materials in one frame, fits itself to a
 * design aspect ratio and crops the background to cover it, centred. setBg decodes the background,
 * keeps its pixel size and rebuilds the children: the background at index 0, then a hidden control
 * overlay whose list pairs each material config with its view. On the first global layout after a
 * background exists, resetScale resizes the layout params, derives the cover scale and rescales
 * each material's config. Each onLayout then places materials at their config positions, shifted
 * by the background crop offset. setActivity must come before setBg, and setWidthAndHeight before
 * the first layout, for their values to be used.
 */
package com.pelnemex.library_mat_edit.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.pelnemex.common.logger.Logger
import com.pelnemex.library_mat_edit.bean.WXMatConfig
import com.pelnemex.library_mat_edit.bean.WXMatConfigViewBean
import app.view.WXViewConfigHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/*
 * 封装素材编辑的布局 可以动态调整整体居中，可以自适应宽高
 */
class WXMatEditView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    // 背景宽高
    private var bgWidth: Int = 0
    private var bgHeight: Int = 0

    // 绘制背景偏移量
    private var bgOffsetX = 0
    private var bgOffsetY = 0

    /**
     * Design size from setWidthAndHeight; while either side is zero, resetScale sizes the view to
     * the background's pixel size instead.
     */
    private var designWidth: Int = 0
    private var designHeight: Int = 0

    /**
     * Created by setBg; its list is the only registry that findConfig and findView search, so a
     * material added before setBg is never positioned by layoutChildren.
     */
    private var controlView: WXMatControlView? = null
    /**
     * Copied into the control view only when addControlView runs, so setting it after setBg does
     * not reach the current overlay.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Always re-added at index 0 by setBg, so it draws beneath everything and forEachChild visits
     * it first, computing the offsets before any material is placed.
     */
    private var bgImageView = ImageView(context)
    /**
     * Factor from background pixels to on-screen pixels; new materials are rescaled with its
     * current value, and existing ones again whenever resetScale changes it.
     */
    private var scale: Float = 1.0f

    companion object {
        private const val TAG = "WXMatEditView"
    }

    init {
        Logger.d(TAG, "init --------- ")
        // Fires on every global layout, but layoutPending limits the rescale to the first pass
        // after a background is set; requestLayout is needed because resetScale rewrites
        // layoutParams.
        viewTreeObserver.addOnGlobalLayoutListener {
            if (layoutPending && bgWidth != 0 && bgHeight != 0) {
                resetScale()
                this@WXMatEditView.invalidate()
                this@WXMatEditView.requestLayout()
                layoutPending = false
            }
        }
    }

    // 添加控制栏
    private fun addControlView() {
        // Added after the background, so it sits above it; it fills the frame and stays GONE until
        // setControlEnable(true).
        controlView = WXMatControlView(context)
            .let {
                it.activity = activity
                addView(it)
                it.layoutParams.width = LayoutParams.MATCH_PARENT
                it.layoutParams.height = LayoutParams.MATCH_PARENT
                it.visibility = View.GONE
                return@let it
            }
    }

    /**
     * Linear search of the control list for this view; null when there is no overlay yet or the
     * view was never registered.
     */
    private fun findConfig(view: IWXMatView): WXMatConfig? {
        controlView?.list?.let {
            for (item in it) {
                if (item.view == view) {
                    return item.config
                }
            }
        }
        Logger.e(TAG, "getConfig:${view} is null!")
        return null
    }

    /**
     * Reverse of findConfig, matching by config with ==.
     */
    private fun findView(config: WXMatConfig): IWXMatView? {
        controlView?.list?.let {
            for (item in it) {
                if (item.config == config) {
                    return item.view
                }
            }
        }
        Logger.e(TAG, "getView:${config} is null!")
        return null
    }

    /**
     * Worked example: measured 800x1600 (0.5) with design 1080x1920 (0.5625) takes the first
     * branch with layoutScale < designScale, so the height stays 1600 and the width becomes 0.5625
     * * 1600 = 900.
     */
    private fun resetScale() {
        val layoutScale = measuredWidth * 1.0f / measuredHeight
        val designScale = designWidth * 1.0f / designHeight
        val bgScale = bgWidth * 1.0f / bgHeight

        Logger.d(TAG, "reset scale:${layoutScale}, ${designScale}, ${bgScale}")

        if (abs(layoutScale - designScale) > 0.0001 && designWidth != 0 && designHeight != 0) {
            Logger.d(TAG, "reset width and height")
            Logger.d(TAG, "measureWidth:${measuredWidth}, measureHeight:${measuredHeight}")
            if (layoutScale < designScale) {
                layoutParams.width = (designWidth * 1.0f / designHeight * measuredHeight).roundToInt()
                layoutParams.height = measuredHeight
            } else {
                layoutParams.width = measuredWidth
                layoutParams.height = (designHeight * 1.0f / designWidth * measuredWidth).roundToInt()
            }

            val oldScale = scale
            // Taking the larger axis ratio makes the background cover the ImageView, matching
            // CENTER_CROP; e.g. a 900x1600 view over a 1080x1920 image gives max(0.833, 0.833) =
            // 0.833.
            if (bgWidth != 0 && bgHeight != 0) {
                scale = max(
                    bgImageView.measuredWidth * 1.0f / bgWidth,
                    bgImageView.measuredHeight * 1.0f / bgHeight
                )
            }

            Logger.d(TAG, "scale:${scale}")

            // Configs are rescaled only when the scale changed, and a view re-applies its config
            // only when rescaleConfig returns true.
            if (scale != oldScale) {
                forEachChild({ }) {
                    if (it is IWXMatView) {
                        findConfig(it)?.also { config ->
                            if (WXViewConfigHelper.rescaleConfig(config, scale)) {
                                it.applyConfig(config)
                            }
                        }
                    }
                }
            }
        } else if (abs(bgScale - designScale) > 0.0001) {
            // Reached when the layout already matches the design ratio but the background's ratio
            // differs; the scale is derived the same way without touching the layout params.
            Logger.d(TAG, "scale:${bgScale}, ${designScale}")

            val oldScale = scale
            if (bgWidth != 0 && bgHeight != 0) {
                scale = max(
                    bgImageView.measuredWidth * 1.0f / bgWidth,
                    bgImageView.measuredHeight * 1.0f / bgHeight
                )
            }

            Logger.d(TAG, "scale:${scale}")

            if (scale != oldScale) {
                forEachChild({ }) {
                    if (it is IWXMatView) {
                        findConfig(it)?.also { config ->
                            if (WXViewConfigHelper.rescaleConfig(config, scale)) {
                                it.applyConfig(config)
                            }
                        }
                    }
                }
            }
        }

        // Without a design size the frame takes the background's own pixel size.
        if (designWidth == 0 || designHeight == 0) {
            Logger.e(TAG, "未设置指定宽高，默认未背景图宽高")
            layoutParams.width = bgWidth
            layoutParams.height = bgHeight
        }
    }

    /**
     * Starts true; only the layout listener clears it, and nothing here sets it back to true.
     */
    private var layoutPending = true
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Logger.i(TAG, "onLayout:$changed, l:$left,t:$top,r:$right,b:$bottom")
        Logger.d(TAG, "measureWidth:${measuredWidth}, measureHeight:${measuredHeight}")

        // Runs after super.onLayout so the config positions replace where FrameLayout put the
        // materials.
        layoutChildren()
    }

    /**
     * 遍历背景和所有子view
     */
    private fun forEachChild(onBackground: () -> Unit, onChild: (view: View) -> Unit) {
        if (childCount <= 0) {
            return
        }

        // getChildAt returns null for an index past the end, and the null check skips it; only the
        // background goes to onBackground.
        for (index in 0..childCount) {
            val childAt = getChildAt(index)
            if (childAt == null) {
                continue
            }

            if (childAt == bgImageView) {
                onBackground()
            } else {
                onChild(childAt)
            }
        }
    }

    private fun layoutChildren() = forEachChild({
        // 重新计算位置
        if (scale * bgWidth - measuredWidth > 1f) {
            bgOffsetX = -((scale * bgWidth - measuredWidth) / 2).roundToInt()
            bgOffsetY = 0
        } else {
            bgOffsetX = 0
            bgOffsetY = -((scale * bgHeight - measuredHeight) / 2).roundToInt()
        }
        Logger.d(TAG, "bgOffsetX:${bgOffsetX},bgOffsetY:${bgOffsetY}")
    }) {
        // Each material keeps its own measured size, and its top-left is its config position plus
        // the crop offset.
        if (it is IWXMatView) {
            findConfig(it)?.also { config ->
                it.layout(
                    bgOffsetX + config.positionX,
                    bgOffsetY + config.positionY,
                    bgOffsetX + config.positionX + it.measuredWidth,
                    bgOffsetY + config.positionY + it.measuredHeight
                )
                Logger.d(
                    TAG, "l:${bgOffsetX + config.positionX}" +
                            ", t:${bgOffsetY + config.positionY}" +
                            ", r:${bgOffsetX + config.positionX + it.measuredWidth}" +
                            ", b:${bgOffsetY + config.positionY + it.measuredHeight}" +
                            ",  ${config.text} "
                )
            }
        }
    }

    /**
     * Live list of the control overlay; null before setBg.
     */
    fun getConfigList(): List<WXMatConfigViewBean>? {
        return controlView?.list
    }

    /**
     * 更新素材配置 传入后重新布局
     */
    fun updateView(config: WXMatConfig) {
        // Does nothing if the config is not in the control list; otherwise it pushes the config
        // into the view, relayouts and mirrors it to the overlay.
        findView(config)?.also {
            it.setConfig(config)
            it.applyConfig(config)
            requestLayout()
            controlView?.updateConfig(config)
        }
    }

    fun addTextView(config: WXMatConfig) {
        Logger.i(TAG, "addTextView")
        WXMatTextView(context).apply {
            // The config goes through rescaleConfig at the current scale before the view reads it,
            // and it is registered with the overlay only if setBg has already run.
            WXViewConfigHelper.rescaleConfig(config, scale)
            setConfig(config)
            val configBean = WXMatConfigViewBean(config, this)
            this@WXMatEditView.addView(this)
            controlView?.addConfigView(configBean)
        }
    }

    fun addImageView(config: WXMatConfig) {
        Logger.i(TAG, "addImageView")
        WXMatImageView(context).apply {
            // Same order as addTextView.
            WXViewConfigHelper.rescaleConfig(config, scale)
            setConfig(config)
            val configBean = WXMatConfigViewBean(config, this)
            this@WXMatEditView.addView(this)
            controlView?.addConfigView(configBean)
        }
    }

    /**
     * Only stores the values; they take effect in the next resetScale.
     */
    fun setWidthAndHeight(width: Int, height: Int) {
        Logger.i(TAG, "setWidthAndHeight:w" + width + ",h:" + height)

        designWidth = width
        designHeight = height
    }

    /**
     * A failed decode leaves everything unchanged; success removes every child, including earlier
     * materials and the old overlay, before re-adding the background and a fresh overlay.
     */
    fun setBg(bgPath: String) {
        val decodeFile = BitmapFactory.decodeFile(bgPath)
        if (decodeFile != null) {
            bgWidth = decodeFile.width
            bgHeight = decodeFile.height
            Logger.d(TAG, "bgWidth:${bgWidth},bgHeight:${bgHeight}")
            bgImageView.setImageBitmap(decodeFile)
            // 不发生拉伸，获得想要的高度即可
            bgImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            removeAllViews()
            addView(bgImageView, 0)
            addControlView()
        }
    }

    /**
     * Before setBg there is no overlay, so this does nothing.
     */
    fun setControlEnable(enable: Boolean) {
        if (enable) {
            controlView?.show()
        } else {
            controlView?.hide()
        }
    }

    val controlEnable: Boolean get() = controlView?.visibility == View.VISIBLE

    fun setActivity(activity: AppCompatActivity) {
        this.activity = activity
    }

    /**
     * Forwarded to the current overlay only; a later setBg creates a new one without this
     * listener.
     */
    fun setClickListener(listener: (opt: Int, config: WXMatConfigViewBean) -> Boolean) {
        controlView?.clickListener = listener
    }

    /**
     * Changes the caller's paint to FILL with anti-aliasing and hands that same instance to the
     * overlay.
     */
    fun setFillPaint(paint: Paint) {
        paint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            controlView?.paintFill = this
        }
    }

    /**
     * Same as setFillPaint but with STROKE style, for the overlay's rect paint.
     */
    fun setRectPaint(paint: Paint) {
        paint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            controlView?.paintRect = this
        }
    }
}
