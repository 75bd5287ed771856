/*
 * Picture grid adapter that keeps an "add local material" tile at position 0, ahead of the picture
 * items. addData inserts a blank item for the tile. getDefItemViewType gives position 0 its own
 * type, and onCreateDefViewHolder inflates the add layout for that type. Both convert paths leave
 * the tile out of the parent's picture binding.
 */
package com.pelnemex.apowergreen.ui.material.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyPicAdapter(itemClickSelect: Boolean = true) :
    PictureAdapter(itemClickSelect) {

    /**
     * 添加本地素材
     */
    private val addItemViewType = 1

    override fun addData(newData: Collection<MyMaterial>) {
        super.addData(newData)
        // 首项有路径说明还没有添加本地媒体item
        if (data.isEmpty() || data[0].path.isNotEmpty()) {
            data.add(0, MyMaterial())// 没有路径就是添加本地媒体item
            notifyItemRangeInserted(0, 1)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MyMaterial) {
        if (holder.itemViewType == addItemViewType) {
            // The tile is kept out of recycling and is sized as a square of the parent's item
            // size.
            holder.setIsRecyclable(false)
            holder.itemView.layoutParams.width = getItemSize()
            holder.itemView.layoutParams.height = getItemSize()
        } else {
            // Picture mode is set before every bind so that the parent renders the item as a
            // picture.
            setPictureMode(true)
            super.convert(holder, item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MyMaterial, payloads: List<Any>) {
        if (holder.itemViewType != addItemViewType) {
            setPictureMode(true)
            super.convert(holder, item, payloads)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // The type depends only on position, so whatever item sits at index 0 is shown as the
        // tile.
        return if (position == 0) addItemViewType else super.getDefItemViewType(position)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == addItemViewType) {
            val addItemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_item_add_material, parent, false)
            BaseViewHolder(addItemView)
        } else {
            super.onCreateDefViewHolder(parent, viewType)
        }
    }
}
