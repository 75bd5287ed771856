package com.pelnemex.apowergreen.popwindow.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.WXRoomMaterial

/**
 * The live room's material grid (MaterialPopWindow): the selected material is framed; in select
 * mode each item shows a check ([selectedItems]) for delete or replace.
 */
class MaterialAdapter : BaseQuickAdapter<WXRoomMaterial, BaseViewHolder>(R.layout.item_room_material) {
    val selectedItems = mutableListOf<WXRoomMaterial>()
    var selectedIndex = 0
    var isSelectMode = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            if (!value) selectedItems.clear()
            notifyDataSetChanged()
        }

    init {
        addChildClickViewIds(R.id.image, R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: WXRoomMaterial) {
        Glide.with(context).load(item.path).into(holder.getView<ImageView>(R.id.image))
        bindState(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: WXRoomMaterial, payloads: List<Any>) {
        if (payloads.any { it == "pic" || it == "all" || (it as? List<*>)?.contains("all") == true }) {
            convert(holder, item)
        } else {
            bindState(holder, item)
        }
    }

    private fun bindState(holder: BaseViewHolder, item: WXRoomMaterial) {
        holder.getView<ImageView>(R.id.image).isSelected = item.isSelect
        holder.setGone(R.id.iv_delete, !isSelectMode)
        holder.getView<ImageView>(R.id.iv_delete).isSelected = item in selectedItems
    }
}
