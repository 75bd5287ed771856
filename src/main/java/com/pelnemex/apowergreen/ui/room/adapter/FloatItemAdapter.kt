/*
 * Shows the live layers as a list drawn top-down from the highest layer, so adapter position and
 * layer index run in opposite directions: layer = itemCount - 1 - position. selectedIndex and
 * every index passed to or reported by the listeners are layer indexes, and clicks and eye taps
 * convert positions before storing or reporting them. The bottom row is labelled as the background
 * layer, the next one as the camera layer and the rest as pendants. setLayer, addLiveFloat,
 * deleteLiveFloat and setLiveFloatVisible each launch on the main dispatcher before touching
 * adapter state.
 */
package com.pelnemex.apowergreen.ui.room.adapter

import android.widget.ImageView
import android.widget.TextView
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.common.logger.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 图层的Item
 */
class FloatItemAdapter :
    BaseQuickAdapter<WXLiveFloat, BaseViewHolder>(R.layout.item_float_list) {

    private var selectedIndex = 0
    private var itemClickListener: ((Int) -> Unit)? = null
    private var visibilityChangeListener: ((Int, Boolean) -> Unit)? = null

    init {
        addChildClickViewIds(R.id.iv_eye)
        setOnItemClickListener { _, _, position ->
            Logger.d("FloatItemAdapter", "click:$position")
            // With four rows, a click on position 0 selects layer 3 and a click on position 3
            // selects layer 0.
            selectedIndex = itemCount - 1 - position
            notifyDataSetChanged()
            itemClickListener?.invoke(selectedIndex)
        }
        setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_eye) {
                // Flips the stored visibility and redraws, then reports the layer index, e.g.
                // position 1 of five rows reports layer 3.
                data[position].isShow = !data[position].isShow
                notifyDataSetChanged()
                visibilityChangeListener?.invoke(itemCount - 1 - position, data[position].isShow)
            }
        }
    }

    private fun updateItemViews(
        helper: BaseViewHolder,
        selected: Boolean,
        floatName: Int,
        visibility: Boolean
    ) {
        val tvNum = helper.getView<TextView>(R.id.tv_num)
        val tvFloat = helper.getView<TextView>(R.id.tv_float)
        val ivEye = helper.getView<ImageView>(R.id.iv_eye)
        // Shows the layer index plus one: with four rows the top row reads 4 and the bottom row
        // reads 1.
        tvNum.text = (itemCount - helper.absoluteAdapterPosition).toString()
        tvFloat.text = context.getString(floatName)
        ivEye.setImageResource(if (visibility) R.drawable.rcv_ic_center_open else R.drawable.rcv_ic_center_close)
        helper.itemView.isSelected = selected
    }

    override fun convert(helper: BaseViewHolder, item: WXLiveFloat) {
        val itemSize = itemCount
        // The last position is layer 0 and the one above it is layer 1; every other row compares
        // its own layer index with selectedIndex.
        if (helper.absoluteAdapterPosition == (itemSize - 1 - 0)) {
            updateItemViews(
                helper,
                selectedIndex == 0,
                R.string.key_catg_liveLayerBg,
                item.isShow
            )
        } else if (helper.absoluteAdapterPosition == (itemSize - 1 - 1)) {
            updateItemViews(
                helper,
                selectedIndex == 1,
                R.string.key_catg_liveLayerCamera,
                item.isShow
            )
        } else {
            updateItemViews(
                helper,
                selectedIndex == (itemSize - 1 - helper.absoluteAdapterPosition),
                R.string.key_catg_liveLayerPendant,
                item.isShow
            )
        }
    }

    /**
     * Partial rebind: only an "eye" payload updates the icon, leaving the number, name and
     * selection state as they are.
     */
    override fun convert(holder: BaseViewHolder, item: WXLiveFloat, payloads: List<Any>) {
        Logger.d("FloatItemAdapter", "payloads:${payloads[0]}, ${payloads[0] == "eye"}")
        if (payloads[0] == "eye") {
            Logger.d("FloatItemAdapter", "change visibility eye:${item.isShow}")
            holder.getView<ImageView>(R.id.iv_eye)
                .setImageResource(if (item.isShow) R.drawable.rcv_ic_center_open else R.drawable.rcv_ic_center_close)
        }
    }

    fun setLayer(id: Int) {
        Logger.d("FloatItemAdapter", "setLayer:$id")
        CoroutineScope(Dispatchers.Main).launch {
            selectedIndex = id
            notifyDataSetChanged()
        }
    }

    fun addLiveFloat(wxLiveFloat: WXLiveFloat) {
        CoroutineScope(Dispatchers.Main).launch {
            // itemCount read before insertion equals the new layer's index, e.g. three layers give
            // index 3; addData at 0 puts the new layer on the top row.
            selectedIndex = itemCount
            addData(0, wxLiveFloat)
            notifyDataSetChanged()
        }
    }

    fun deleteLiveFloat(wxLiveFloat: WXLiveFloat, position: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // The given value is stored directly as selectedIndex, which convert compares against
            // layer indexes.
            selectedIndex = position
            remove(wxLiveFloat)
            notifyDataSetChanged()
        }
    }

    fun setVisibilityChangeListener(action: ((Int, Boolean) -> Unit)?) {
        visibilityChangeListener = action
    }

    fun setItemClickListener(action: ((Int) -> Unit)?) {
        itemClickListener = action
    }

    /**
     * 设置悬浮窗的显隐
     * index：悬浮窗所在的位置
     * isShow: 悬浮窗的显隐
     * **/
    fun setLiveFloatVisible(index: Int, isShow: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // Converts the layer index to a position, e.g. layer 1 of five rows is position 3; the
            // "eye" payload sends the redraw to the partial convert.
            val position = itemCount - 1 - index
            data[position].isShow = isShow
            notifyItemChanged(position, "eye")
        }
    }
}
