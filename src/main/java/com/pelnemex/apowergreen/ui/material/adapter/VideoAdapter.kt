package com.pelnemex.apowergreen.ui.material.adapter

import a5.i_2
import a5.x_2
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.material.base.BaseMiviZaAdapter
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.DisplayUtil
import com.blankj.utilcode.util.w_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import t4.j_2

open class VideoAdapter @JvmOverloads constructor(selectable: Boolean = true) :
    BaseMiviZaAdapter(selectable, R.layout.layout_item_material) {

    var myMaterial: Boolean = false
    var itemSize: Int = AppConfig.screen().screenWidth / 4
        private set

    init {
        addChildClickViewIds(R.id.image_view)
        isSelectable = selectable
    }

    override fun convert(holder: BaseViewHolder, item: MyMaterial) {
        // Each cell is forced square at a quarter of AppConfig.screen().screenWidth, fixed when
        // the adapter is created.
        holder.itemView.layoutParams.width = itemSize
        holder.itemView.layoutParams.height = itemSize

        // Despite the name, this holds 4dp in pixels. For example, 12 px at density 3.0.
        val screenWidth = DisplayUtil.dip2px(context, 4F)
        val multiTransformation =
            MultiTransformation(i_2(), x_2(screenWidth))
        val options = RequestOptions().transform(multiTransformation)

        if (myMaterial) {
            Logger.d("VideoAdapter", "item:" + item.path)
            //需要判断本地是否存在，如果存在则加载本地，不存在加载thumbNailOriginPath
            if (com.blankj.utilcode.util.i_2.s(w_2.e(Uri.parse(item.path)))) {
                Glide.with(context).load(item.path).apply(options)
                    .into(holder.getView(R.id.image_view))
            } else {
                Glide.with(context).load(item.thumbNailOriginPath).apply(options)
                    .into(holder.getView(R.id.image_view))
            }

        } else {
            if (com.blankj.utilcode.util.i_2.s(w_2.e(Uri.parse(item.path)))) {
                Logger.d("VideoAdapter", "local path:" + item.path)
                Glide.with(context).load(item.path).apply(options)
                    .into(holder.getView(R.id.image_view))
            } else {
                Logger.d("VideoAdapter", "local originPath:" + item.originPath)
                // Outside "my material", the fallback is originPath, parsed as a Uri and loaded
                // with the j_2.d option.
                Glide.with(context).load(Uri.parse(item.originPath))
                    .f(j_2.d)
                    .apply(options)
                    .into(holder.getView(R.id.image_view))
            }
        }
        // Videos never show the free tag, whatever their serverType.
        holder.getView<ImageView>(R.id.iv_free).visibility = View.GONE
        // The base class runs after the image and size are set, so its changes land on top of
        // them.
        super.convert(holder, item)
    }

    companion object {

    }
}
