/*
 * Video counterpart of the picture grid: the cell at index 0 is an add tile, and every later cell
 * is bound by VideoAdapter. addData appends a batch through the parent and then prepends an empty
 * MyMaterial when needed. View type, holder creation and binding all key off TYPE_ADD at position
 * 0.
 */
package com.pelnemex.apowergreen.ui.mymaterial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.material.adapter.VideoAdapter
import com.pelnemex.common.logger.Logger
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyVideoAdapter(showTip: Boolean = true) : VideoAdapter(showTip) {
    companion object{
        const val TYPE_ADD = 3
    }
    init {
        this.myMaterial = true
    }

    override fun addData(newData: Collection<MyMaterial>) {
        super.addData(newData)
        // Logs the size after the append, before any tile is inserted.
        Logger.d("MyVideoAdapter","addData:${data.size}")
        // Put the "add" entry at the head when the list is empty or its first item is real material
        if ((data.isNotEmpty() && this.data[0].originPath.isNotEmpty()) || data.isEmpty()){
            Logger.d("MyVideoAdapter","add first data")
            // The tile is a blank MyMaterial, not a loaded video. An empty adapter receiving 0
            // items still gets it, leaving just the tile.
            addData(0, MyMaterial())
        }

    }

    override fun convert(holder: BaseViewHolder, item: MyMaterial) {
        if (holder.itemViewType == TYPE_ADD){
            val params = holder.itemView.layoutParams
            // The add cell keeps its inflated content and is only forced to an itemSize square.
            params.width = itemSize
            params.height = itemSize
        }else{
            super.convert(holder, item)
        }
    }
    override fun convert(holder: BaseViewHolder, item: MyMaterial, payloads: List<Any>) {
        // Partial rebinds skip the tile entirely.
        if (holder.itemViewType != TYPE_ADD){
            super.convert(holder, item, payloads)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == TYPE_ADD) {
            return BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_add_material, parent, false))
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun getDefItemViewType(position: Int): Int {
        if (position == 0){
            return TYPE_ADD
        }
        // Index 0 is always the add type, regardless of its item.
        return 1
    }


}
