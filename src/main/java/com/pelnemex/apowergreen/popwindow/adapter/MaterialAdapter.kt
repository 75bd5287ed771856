package com.pelnemex.apowergreen.popwindow.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.WXRoomMaterial

/**
 * The live room's material panel grid: the material in use is framed; in select mode each cell
 * shows a check ([R.id.iv_delete]) for the items picked in [selectedItems].
 */
class MaterialAdapter : BaseQuickAdapter<WXRoomMaterial, BaseViewHolder>(R.layout.item_room_material) {
    var isSelectMode = false
        set(value) {
            field = value
            if (!value) selectedItems.clear()
            notifyDataSetChanged()
        }
    val selectedItems: MutableList<WXRoomMaterial> = mutableListOf()
    /** Position of the material in use. */
    var selectedIndex = 0

    init {
        addChildClickViewIds(R.id.iv_delete, R.id.image)
    }

    override fun convert(holder: BaseViewHolder, item: WXRoomMaterial) {
        val image = holder.getView<ImageView>(R.id.image)
        Glide.with(image).load(item.path).centerCrop().into(image)
        image.isSelected = item.isSelect
        holder.getView<View>(R.id.iv_delete).apply {
            visibility = if (isSelectMode) View.VISIBLE else View.GONE
            isSelected = selectedItems.contains(item)
        }
    }

    /** Every payload ("select", "pic", "all") redraws the cell from its item. */
    override fun convert(holder: BaseViewHolder, item: WXRoomMaterial, payloads: List<Any>) {
        convert(holder, item)
    }
}
