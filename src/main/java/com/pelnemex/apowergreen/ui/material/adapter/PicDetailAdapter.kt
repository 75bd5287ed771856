/*
 * Binds each MyMaterial to an image cell and loads it with Glide. It prefers path and falls back
 * to originPath when path is empty. The constructor's centerCrop flag picks the scale type and
 * also whether a half-size thumbnail is shown first.
 */
package com.pelnemex.apowergreen.ui.material.adapter

import android.widget.ImageView
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PicDetailAdapter(data: MutableList<MyMaterial>, private val centerCrop: Boolean) :
    BaseQuickAdapter<MyMaterial, BaseViewHolder>(R.layout.layout_item_pic, data) {

    override fun convert(holder: BaseViewHolder, item: MyMaterial) {
        Logger.d("PicDetailAdapter", "item:" + holder.absoluteAdapterPosition)
        if (centerCrop) {
            holder.getView<ImageView>(R.id.image).scaleType = ImageView.ScaleType.CENTER_CROP
            // Glide's thumbnail(0.5f) shows a half-resolution copy of the same source until the
            // full image arrives; the fit-center branch below skips this step.
            Glide.with(context).load(if (item.path.isEmpty()) item.originPath else item.path)
                .thumbnail(0.5f).into(holder.getView(R.id.image))
        } else {
            holder.getView<ImageView>(R.id.image).scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(context).load(if (item.path.isEmpty()) item.originPath else item.path)
                .into(holder.getView(R.id.image))
        }
    }
}
