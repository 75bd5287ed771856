package com.pelnemex.apowergreen.ui.vip.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnemex.apowergreen.R
import com.blankj.utilcode.util.s_2
import com.blankj.utilcode.util.t_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.model.VipRights

class VIPRightsAdapter : BaseQuickAdapter<VipRights, BaseViewHolder>(R.layout.item_vip_rights) {

    /**
     * Computed once, when the adapter is created, and shared by every row: s_2.b() less
     * t_2.a(34f), split four ways. Integer division drops any remainder.
     */
    private val itemWidth: Int = (s_2.b() - t_2.a(34f)) / 4

    override fun convert(holder: BaseViewHolder, item: VipRights) {
        // Set on every bind so that recycled rows also get the fixed width.
        holder.getView<LinearLayout>(R.id.ll_content).layoutParams.width = itemWidth
        holder.getView<ImageView>(R.id.iv_rights).setImageResource(item.res)
        holder.getView<TextView>(R.id.tv_rights).text = item.title
    }
}
