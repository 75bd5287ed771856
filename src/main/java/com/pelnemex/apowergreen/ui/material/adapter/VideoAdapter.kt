/*
 * Renders video material cells the same way as picture cells. Each cell is a square a quarter of
 * the screen wide, center-cropped with rounded corners, and loaded from the local item path when
 * that file exists. The existence check parses path as a Uri and maps it to a File. The free badge
 * is always hidden, and the base adapter's convert runs last, after sizing and loading.
 */
package com.pelnemex.apowergreen.ui.material.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.material.base.BaseMiviZaAdapter
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.DisplayUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy

open class VideoAdapter @JvmOverloads constructor(selectable: Boolean = true) :
    BaseMiviZaAdapter(selectable, R.layout.layout_item_material) {

    var myMaterial: Boolean = false
    /**
     * The width here comes from AppConfig's screen info. For example, 1440 / 4 = 360 pixels per
     * side.
     */
    var itemSize: Int = AppConfig.screen().screenWidth / 4
        private set

    init {
        addChildClickViewIds(R.id.image_view)
        // Also assigns the constructor flag to the base class's selectable property.
        this.selectable = selectable
    }

    override fun convert(holder: BaseViewHolder, item: MyMaterial) {
        holder.itemView.layoutParams.width = itemSize
        holder.itemView.layoutParams.height = itemSize

        val screenWidth = DisplayUtil.dip2px(context, 4F)
        val multiTransformation =
            MultiTransformation(CenterCrop(), RoundedCorners(screenWidth))
        val options = RequestOptions().transform(multiTransformation)

        if (myMaterial) {
            Logger.d("VideoAdapter", "item:" + item.path)
            //需要判断本地是否存在，如果存在则加载本地，不存在加载thumbNailOriginPath
            if (FileUtils.isFileExists(UriUtils.uri2File(Uri.parse(item.path)))) {
                Glide.with(context).load(item.path).apply(options)
                    .into(holder.getView(R.id.image_view))
            } else {
                Glide.with(context).load(item.thumbNailOriginPath).apply(options)
                    .into(holder.getView(R.id.image_view))
            }

        } else {
            if (FileUtils.isFileExists(UriUtils.uri2File(Uri.parse(item.path)))) {
                Logger.d("VideoAdapter", "local path:" + item.path)
                Glide.with(context).load(item.path).apply(options)
                    .into(holder.getView(R.id.image_view))
            } else {
                Logger.d("VideoAdapter", "local originPath:" + item.originPath)
                // Outside "my material", the fallback is originPath, parsed as a Uri and loaded
                // with DiskCacheStrategy.RESOURCE.
                Glide.with(context).load(Uri.parse(item.originPath))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(options)
                    .into(holder.getView(R.id.image_view))
            }
        }
        // Hidden for every video item, whatever its serverType.
        holder.getView<ImageView>(R.id.iv_free).visibility = View.GONE
        // The base convert runs after this adapter's own binding, which is the reverse of
        // PictureAdapter's order.
        super.convert(holder, item)
    }

    companion object {

    }
}
