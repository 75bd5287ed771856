/*
 * Binds filter choices into rows that show an icon and a name, and builds the list of those
 * choices. loadFilterItems pairs the icon, title and LanSong filter that share an index into
 * FilterItem objects. convert then draws each item, showing the iv_bg view only on the row whose
 * layout position equals selectedIndex. setSelectedIndex only stores the index, so the caller must
 * refresh the adapter for the highlight to move.
 */
package com.pelnemex.apowergreen.ui.room.adapter

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.FilterItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lansosdk.LanSongFilter.IFValenciaFilter
import com.lansosdk.LanSongFilter.LayerFilter
import com.lansosdk.LanSongFilter.IFXproIIFilter
import com.lansosdk.LanSongFilter.IFHefeFilter
import com.lansosdk.LanSongFilter.IFHudsonFilter
import com.lansosdk.LanSongFilter.IFLomofiFilter
import com.lansosdk.LanSongFilter.IFNashvilleFilter
import com.lansosdk.LanSongFilter.IFSierraFilter

/**
 * 滤镜Item
 */
class FilterItemAdapter(layoutResId: Int, data: MutableList<FilterItem>) :
    BaseQuickAdapter<FilterItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: FilterItem) {
        helper.setImageResource(R.id.iv_img, item.img)
        helper.setText(R.id.tv_filter, item.filterName)
        // setGone with false makes the background visible, so it marks the selected row; every
        // other row hides it, which also clears a recycled holder that was selected before.
        if (helper.layoutPosition == selectedIndex) {
            helper.setGone(R.id.iv_bg, false)
        } else {
            helper.setGone(R.id.iv_bg, true)
        }

        val llContent = helper.getView<LinearLayout>(R.id.ll_content)
        val layoutParams = llContent.layoutParams as RecyclerView.LayoutParams
        // The first row gets no left margin and starts flush at the left edge, while every other
        // row gets 10dp on both sides.
        if (helper.layoutPosition == 0) {
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        } else {
            layoutParams.leftMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            layoutParams.rightMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
        }
        // Reassigning the params is what makes the view request a new layout with the changed
        // margins.
        llContent.layoutParams = layoutParams
    }

    /**
     * Layout position of the highlighted row; 0 highlights the first filter until it is changed.
     */
    private var selectedIndex = 0

    companion object {
        /**
         * Icons in the same order as the filters built in loadFilterItems, so index i of each
         * array describes one item.
         */
        @JvmStatic
        val filterIcons: IntArray = intArrayOf(
            R.drawable.filter_0,
            R.drawable.filter_3,
            R.drawable.filter_4,
            R.drawable.filter_5,
            R.drawable.filter_6,
            R.drawable.filter_13,
            R.drawable.filter_14,
            R.drawable.filter_15
        )

        /**
         * 按顺序将图标、标题和滤镜组合成列表
         */
        fun loadFilterItems(context: Context): MutableList<FilterItem> {
            val result: MutableList<FilterItem> = mutableListOf()
            val titles: Array<String> = context.resources.getStringArray(R.array.key_filterTitles)
            val list = mutableListOf<LayerFilter>()
            list.add(LayerFilter(context.resources.getString(R.string.key_filterNone)))//空滤镜
            list.add(IFHudsonFilter(context, "3HUDSON"))
            list.add(IFXproIIFilter(context, "4XPROII"))
            list.add(IFSierraFilter(context, "5SIERRA"))
            list.add(IFLomofiFilter(context, "6LOMOFI"))
            list.add(IFHefeFilter(context, "13HEFE"))
            list.add(IFValenciaFilter(context, "14VALENCIA"))
            list.add(IFNashvilleFilter(context, "15NASHVILLE"))

            val size = list.size
            // Runs once per filter, eight times here, so filterIcons and the key_filterTitles
            // array must each hold at least eight entries or the lookup throws.
            for (i in 0 until size) {
                result.add(
                    FilterItem(
                        filterIcons[i],
                        titles[i],
                        list[i]
                    )
                )
            }
            return result
        }
    }

    /**
     * Does not notify the adapter; without a later refresh the old row keeps its background.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }
}
