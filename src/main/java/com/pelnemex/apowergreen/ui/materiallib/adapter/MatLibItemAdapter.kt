/*
 * Binds one category's materials as fixed-width cards. In grid mode they are three to a row; in a
 * horizontal strip they are 115dp wide, with the first card wider by firstItemExtra dp. When
 * hasMoreItem is set, the last data entry is a placeholder. getDefItemViewType gives it type 2,
 * onCreateDefViewHolder inflates it as a "more" cell, and convert wires it to moreClickCallback.
 * Type 1 cards load a rounded, center-cropped thumbnail with Glide, and a tap opens
 * MatLibPicDetailActivity with the real items and the tapped position.
 */
package com.pelnemex.apowergreen.ui.materiallib.adapter

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.ServerType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.material.base.BaseMiviZaAdapter
import com.pelnemex.apowergreen.ui.materiallib.MatLibPicDetailActivity
import com.pelnemex.common.util.DisplayUtil
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MatLibItemAdapter(
    private val hasMoreItem: Boolean,
    private val gridLayout: Boolean,
    private val firstItemExtra: Int,
    private val selectMode: Boolean,
) :
    BaseMiviZaAdapter(selectMode, R.layout.layout_item_mat_lib) {
    /**
     * Invoked when the placeholder cell is tapped; MatLibAdapter uses it to open the category
     * detail.
     */
    var moreClickCallback: (() -> Unit)? = null

    private fun BaseViewHolder.setItemWidth() {
        if (gridLayout) {
            // Three columns sharing (ScreenUtils.getScreenWidth() - 32dp). For example, 1080px with 32dp = 96px gives
            // 328px per cell and 304px for the image after 8dp.
            val w = (ScreenUtils.getScreenWidth() - DisplayUtil.dip2px(context, 32f)).div(3)
            this.getView<RelativeLayout>(R.id.rl_content).layoutParams.width = w
            this.getView<ImageView>(R.id.image).layoutParams.width = w - DisplayUtil.dip2px(context, 8f)
        } else {
            // Position is read at bind time; with firstItemExtra 10, position 0 is 125dp wide and
            // every other cell is 115dp.
            this.getView<RelativeLayout>(R.id.rl_content).layoutParams.width =
                if (this.adapterPosition == 0) DisplayUtil.dip2px(context, 115f + firstItemExtra) else DisplayUtil.dip2px(context, 115f)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MyMaterial) {
        holder.setItemWidth()
        when (holder.itemViewType) {
            1 -> {
                // Base binding runs first, then the badges, image and click handler are added on
                // top.
                super.convert(holder, item)
                val ivVip = holder.getView<ImageView>(R.id.iv_vip)
                // The VIP badge shows for every item that is not free.
                ivVip.visibility = if (item.isFree) View.GONE else View.VISIBLE

                val commonTransform = RoundedCorners(DisplayUtil.dip2px(context, 4f))
                val multiTransformation = MultiTransformation(CenterCrop(), commonTransform)
                val requestOptions = RequestOptions().transform(multiTransformation)
                // DiskCacheStrategy.ALL keeps both the original download and the transformed image
                // on disk.
                Glide.with(context).load(item.thumbNailOriginPath).diskCacheStrategy(DiskCacheStrategy.ALL).apply(
                    requestOptions
                ).into(holder.getView<ImageView>(R.id.image))
                val ivFree = holder.getView<ImageView>(R.id.iv_free)
                ivFree.visibility =
                    if (item.serverType == ServerType.freeTemplate) View.VISIBLE else View.GONE

                holder.getView<ImageView>(R.id.image).setOnClickListener {
                    val list = data.toMutableList()
                    // Drop the trailing "more" placeholder
                    if (hasMoreItem) list.removeAt(list.lastIndex)
                    MatLibPicDetailActivity.start(
                        context, list, holder.absoluteAdapterPosition, selectMode
                    )
                }
            }
            else -> {
                // For the "more" cell the whole item view is the tap target.
                holder.itemView.setOnClickListener {
                    moreClickCallback?.invoke()
                }
            }
        }
    }

    /**
     * Type 1 uses the base adapter's layout_item_mat_lib holder; every other type gets
     * layout_item_more.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        when (viewType) {
            1 -> holder = super.onCreateDefViewHolder(parent, viewType)
            else -> {
                holder =
                    BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_more, parent, false))
            }
        }
        return holder
    }

    override fun getDefItemViewType(position: Int): Int {
        // Only the final position can be type 2, and only when hasMoreItem is true; for example,
        // 13 entries with the flag give type 2 at position 12 and type 1 everywhere else.
        return if (position == data.size - 1 && hasMoreItem) 2 else 1
    }
}
