/*
 * Shows a list of platform choices, each with its own icon and title, and keeps one platform
 * marked as selected. A click stores the clicked item's platform and redraws every row, so only
 * rows with that platform get the enlarged, blue-backed icon. It then passes the clicked item to
 * the callback from setListener; setSelectedPlatform changes the selection without redrawing.
 */
package com.pelnemex.apowergreen.ui.push.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.Platform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.PlatformItem

class PushPlatformAdapter : BaseQuickAdapter<PlatformItem, BaseViewHolder>(R.layout.item_push_platform) {

    companion object {}

    private var listener: ((PlatformItem) -> Unit)? = null
    /**
     * Starts as Platform.other, so rows with that platform are highlighted until another one is
     * chosen.
     */
    private var selectPlatform: Platform = Platform.other

    init {
        setOnItemClickListener { _, _, position ->
            selectPlatform = data[position].platform
            // A full redraw is needed because the previously highlighted row must also lose its
            // highlight.
            notifyDataSetChanged()
            listener?.invoke(data[position])
        }
    }

    override fun convert(holder: BaseViewHolder, item: PlatformItem) {
        val ivIcon = holder.getView<ImageView>(R.id.iv)
        val tv = holder.getView<TextView>(R.id.tv)
        ivIcon.setImageResource(item.iconRes)
        tv.text = item.title
        if (item.platform == selectPlatform) {
            ivIcon.scaleX = 1.3f
            ivIcon.scaleY = 1.3f
            ivIcon.background = AppCompatResources.getDrawable(context, R.drawable.bg_blue_8_btn)
        } else {
            ivIcon.scaleX = 1f
            ivIcon.scaleY = 1f
            ivIcon.setBackgroundColor(context.resources.getColor(R.color.transparent))
        }
    }

    fun setListener(listener: ((PlatformItem) -> Unit)?) {
        this.listener = listener
    }

    fun setSelectedPlatform(selectPlatform: Platform) {
        this.selectPlatform = selectPlatform
    }
}
