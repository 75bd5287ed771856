/*
 * Binds stored materials into grid cells sized to fit three across the screen, each taller than
 * wide. Glide loads each material's path into the cell's image with a rounded-corner transform.
 */
package com.pelnemex.apowergreen.ui.materiallib

import android.content.Context
import android.widget.ImageView
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.transform.RoundRectTransform
import com.pelnemex.common.util.DisplayUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.math.roundToInt

class MatLibAdapter(context: Context) :
    BaseQuickAdapter<MyMaterial, BaseViewHolder>(R.layout.layout_item_mat_lib) {

    /**
     * Computed once from the screen width minus 28dp, integer-divided by three. For example, if
     * screenWidth is 1080 and dip2px gives 84, the width is 332 and the height 332 × 1.3333334
     * rounds to 443.
     */
    private var itemWidth = (DisplayUtil.screenWidth - DisplayUtil.dip2px(context, 28f)) / 3

    override fun convert(holder: BaseViewHolder, item: MyMaterial) {
        holder.setIsRecyclable(false)

        holder.itemView.layoutParams.width = itemWidth
        holder.itemView.layoutParams.height = (itemWidth * 1.3333334f).roundToInt()

        val roundRectTransform =
            RoundRectTransform(
                context,
                DisplayUtil.dip2px(context, 10f)
            )
        // The radius is 10dp converted to pixels, with all four corner flags set.
        roundRectTransform.setCorners(true, true, true, true)
        val requestOptions = RequestOptions().d().transform(roundRectTransform)

        Glide.with(context).load(item.path).apply(requestOptions)
            .into(holder.getView<ImageView>(R.id.image))
    }

}
