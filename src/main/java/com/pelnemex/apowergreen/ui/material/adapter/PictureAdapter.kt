/*
 * Renders material grid cells as square, center-cropped thumbnails with rounded corners. After the
 * base adapter's convert runs, each cell is sized to a quarter of the screen width. The image then
 * loads from the local path if that file exists; otherwise it loads from a remote fallback chosen
 * by the myMaterial flag. A free badge shows only when the item is a free template and the
 * constructor turned tags on.
 */
package com.pelnemex.apowergreen.ui.material.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.View
import android.widget.ImageView
import app.util.FileUtil
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.ServerType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.material.base.BaseMiviZaAdapter
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.DisplayUtil
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class PictureAdapter(
    selectable: Boolean = true,
    private val showFreeTag: Boolean = false
) : BaseMiviZaAdapter(selectable, R.layout.layout_item_material) {
    /**
     * Picks the fallback source used when the local file is missing: thumbNailOriginPath when
     * true, originPath when false.
     */
    var myMaterial: Boolean = false
    /**
     * A quarter of the screen width in pixels, read once at construction. For example, 1080 / 4 =
     * 270, used for both width and height so every cell is square.
     */
    var itemSize: Int = ScreenUtils.getScreenWidth() / 4
        private set

    init {
        // Registers image_view so that taps on it reach the adapter's child-click listener.
        addChildClickViewIds(R.id.image_view)
    }

    override fun convert(holder: BaseViewHolder, item: MyMaterial) {
        super.convert(holder, item)

        holder.itemView.layoutParams.width = itemSize
        holder.itemView.layoutParams.height = itemSize

        val screenWidth = DisplayUtil.dip2px(context, 4F)
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // square. The value named screenWidth is actually the 4dp corner radius in pixels.
        val multiTransformation =
            MultiTransformation(CenterCrop(), RoundedCorners(screenWidth))
        val options = RequestOptions().transform(multiTransformation)

        if (myMaterial) {
            //需要判断本地是否存在，如果存在则加载本地，不存在加载thumbNailOriginPath
            if (FileUtil.instance.isFileExists(item.path)) {
                Logger.d("PictureAdapter", "isMyMat load picture local path")
                Glide.with(context).load(item.path).apply(options)
                    .into(holder.getView(R.id.image_view))
            } else {
                // The ObjectKey signature ties the cached entry to the thumbnail path string.
                Glide.with(context).load(item.thumbNailOriginPath).apply(options)
                    .signature(ObjectKey(item.thumbNailOriginPath))
                    .into(holder.getView(R.id.image_view))
            }
        } else {
            if (FileUtil.instance.isFileExists(item.path)) {
                Logger.d("PictureAdapter", "load picture local")
                Glide.with(context).load(item.path).apply(options)
                    .into(holder.getView(R.id.image_view))
            } else {
                Logger.d("PictureAdapter", "load network picture ")
                Glide.with(context).load(item.originPath).apply(options)
                    .into(holder.getView(R.id.image_view))
            }
        }
        holder.getView<ImageView>(R.id.iv_free).visibility =
            if (item.serverType == ServerType.freeTemplate && showFreeTag) View.VISIBLE else View.GONE
    }

    companion object {

    }
}
