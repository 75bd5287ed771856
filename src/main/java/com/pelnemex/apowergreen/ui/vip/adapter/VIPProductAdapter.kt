/*
 * Binds ProductItem rows and tracks one selected row by index, starting at the first. A row click
 * moves that index and redraws only the old and new rows through a "payload_select" partial
 * update, which toggles just the container's selected state. It then passes the clicked item to
 * the registered listener. getSelectedItem reads the same index, so callers get the row last
 * clicked, or the first row if none was.
 */
package com.pelnemex.apowergreen.ui.vip.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnemex.apowergreen.R
import com.pelnemex.payment.bean.ProductItem
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VIPProductAdapter : BaseQuickAdapter<ProductItem, BaseViewHolder>(R.layout.item_vip_product) {

    private var selectedIndex = 0
    private var listener: ((pItem: ProductItem) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            val oldPosition = selectedIndex
            selectedIndex = position
            // Both positions are notified so the previous row loses its highlight as the new one
            // gains it; clicking the already selected row notifies it twice with no visible
            // change.
            notifyItemChanged(oldPosition, "payload_select")
            notifyItemChanged(selectedIndex, "payload_select")
            listener?.invoke(data[position])
        }
    }

    override fun convert(holder: BaseViewHolder, item: ProductItem) {
        holder.getView<TextView>(R.id.tv_product_name).text = item.short_name
        holder.getView<TextView>(R.id.tv_product_content).text = item.price_detail_desc
        holder.getView<TextView>(R.id.tv_title).visibility = if (item.product_desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.getView<TextView>(R.id.tv_title).text = item.product_desc
        val sb = SpannableString(item.price_text)
        // The first character of price_text is drawn at 14sp and the rest at 30sp. For example, a
        // five-character price gives one small character followed by four large ones.
        sb.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(14f), false), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(AbsoluteSizeSpan(SizeUtils.sp2px(30f), false), 1, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        holder.getView<TextView>(R.id.tv_product_price).text = sb
        // The full bind also sets the selected state, so a recycled view shows the current
        // selectedIndex and not the state of the row it last held.
        holder.getView<RelativeLayout>(R.id.rl_vip_product).isSelected = selectedIndex == holder.absoluteAdapterPosition
    }

    override fun convert(holder: BaseViewHolder, item: ProductItem, payloads: List<Any>) {
        // Only the first payload is checked; with any other payload the row is left as it was.
        if (payloads[0] == "payload_select") {
            holder.getView<RelativeLayout>(R.id.rl_vip_product).isSelected = selectedIndex == holder.absoluteAdapterPosition
        }
    }

    fun getSelectedItem(): ProductItem {
        // If the index is past the end, such as index 0 on an empty list, a new default
        // ProductItem is returned.
        if (selectedIndex < data.size) {
            return data[selectedIndex]
        }
        return ProductItem()
    }


    /**
     * Passing null removes the callback; clicks still move the selection.
     */
    fun setListener(listener: ((pItem: ProductItem) -> Unit)?) {
        this.listener = listener
    }

    companion object
}
