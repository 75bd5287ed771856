package com.pelnemex.apowergreen.ui.vip.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.apowergreen.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.model.VipRights

class VIPRightsAdapter : BaseQuickAdapter<VipRights, BaseViewHolder>(R.layout.item_vip_rights) {

    /**
     * Computed once, when the adapter is created, and shared by every row: the app screen width less
     * 34dp, split four ways. Integer division drops any remainder.
     */
    private val itemWidth: Int = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(34f)) / 4

    override fun convert(holder: BaseViewHolder, item: VipRights) {
        // Set on every bind so that recycled rows also get the fixed width.
        holder.getView<LinearLayout>(R.id.ll_content).layoutParams.width = itemWidth
        holder.getView<ImageView>(R.id.iv_rights).setImageResource(item.res)
        holder.getView<TextView>(R.id.tv_rights).text = item.title
    }
}
