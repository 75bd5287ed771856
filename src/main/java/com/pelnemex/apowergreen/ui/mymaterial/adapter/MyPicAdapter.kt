/*
 * Shows the user's pictures in a grid whose first cell is an add tile rather than a picture. Index
 * 0 is kept for the tile: getDefItemViewType gives that position TYPE_ADD, onCreateDefViewHolder
 * inflates the add layout for it, and both convert overloads keep PictureAdapter's binding away
 * from it.
 */
package com.pelnemex.apowergreen.ui.mymaterial.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.material.adapter.PictureAdapter
import com.pelnemex.common.logger.Logger
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyPicAdapter(showTip: Boolean = true) : PictureAdapter(showTip) {

    companion object {
        const val TYPE_ADD = 3
    }

    init {
        this.myMaterial = true
    }

    override fun addData(newData: Collection<MyMaterial>) {
        super.addData(newData)
        // Put the "add" entry at the head when the list is empty or its first item is real material
        if ((data.isNotEmpty() && data[0].originPath.isNotEmpty()) || data.isEmpty()) {
            Logger.d("MyPicAdapter", "add first data")
            // This calls the (position, item) overload, so it does not re-enter this override. For
            // example, a first batch of 20 pictures into an empty adapter has a real item at index
            // 0, so the adapter ends with 21 items and the tile at index 0.
            addData(0, MyMaterial())
        }
    }


    override fun convert(holder: BaseViewHolder, item: MyMaterial) {
        if (holder.itemViewType == TYPE_ADD) {
            val params = holder.itemView.layoutParams
            // The tile is only sized, as a square of itemSize on each side; no material data is
            // bound to it.
            params.width = itemSize
            params.height = itemSize
        } else {
            super.convert(holder, item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MyMaterial, payloads: List<Any>) {
        // Payload updates for the tile are dropped; only real items reach PictureAdapter.
        if (holder.itemViewType != TYPE_ADD) {
            super.convert(holder, item, payloads)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == TYPE_ADD) {
            return BaseViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.layout_item_add_material,
                    parent,
                    false
                )
            )
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun getDefItemViewType(position: Int): Int {
        if (position == 0) {
            return TYPE_ADD
        }
        // The type depends only on position, so whatever item sits at index 0 is drawn as the tile
        // and all others as type 1.
        return 1
    }


}
