package com.pelnemex.apowergreen.popwindow.adapter

import android.widget.ImageView
import app.helper.FileHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnemex.apowergreen.R
import media.BucketInfo

/** The local picker's folder drop-down (LocalMaterialActivity): cover, folder name and item count. */
class LocalFolderAdapter : BaseQuickAdapter<BucketInfo, BaseViewHolder>(R.layout.item_local_folder) {
    override fun convert(holder: BaseViewHolder, item: BucketInfo) {
        holder.setText(R.id.tv_folder_name, item.name)
        holder.setText(R.id.tv_folder_count, item.count.toString())
        Glide.with(context).load(FileHelper.getFolderUri(item)).into(holder.getView<ImageView>(R.id.iv_folder))
    }
}
