/*
 * Shared adapter for material grids whose rows carry a select_btn check mark. A tap on the check
 * mark flips the item's isSelect flag, mirrors the change into MaterialSelectManager with a source
 * taken from the concrete subclass, and then calls clickListener so the hosting activity can
 * redraw its button. REPLACE and CHOOSE_ONE keep at most one item flagged and use
 * lastSelectedPosition to redraw the previous pick, while other modes allow many. Partial redraws
 * use the "select" payload, which only the payload overload of convert handles.
 */
package com.pelnemex.apowergreen.ui.material.base

import android.view.View
import android.widget.ImageView
import app.manager.MaterialSelectManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MatSource
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.common.logger.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseMiviZaAdapter(  var selectable: Boolean, layoutResId: Int) : BaseQuickAdapter<MyMaterial, BaseViewHolder>(layoutResId) {

    /**
     * -1 means nothing picked yet; the activity's refreshData and toggleSelect both update it.
     */
    var lastSelectedPosition = -1
    var clickListener: (() -> Unit)? = null

    private fun getMatSource(): MatSource {
        // Matched on the runtime simple class name of the subclass, so a renamed or unlisted
        // subclass falls back to MyMaterial.
        val fromWhere = when (javaClass.simpleName) {
            "MyPicAdapter", "MyVideoAdapter" -> {
                MatSource.MyMaterial
            }
            "MatLibItemAdapter" -> {
                MatSource.MaterialLib
            }
            "PictureAdapter", "VideoAdapter" -> {
                MatSource.LocalMaterial
            }
            else -> {
                MatSource.MyMaterial
            }
        }
        return fromWhere
    }

    /**
     * 重写父类的方法，将多类型布局的选项也设置为1
     */
    override fun getDefItemViewType(position: Int): Int {
        // Every row reports type 1, which is the only type the payload convert acts on.
        return 1
    }

    /**
     * Full bind: MATTING hides the check mark; otherwise it shows only when selectable and
     * reflects item.isSelect.
     */
    override fun convert(holder: BaseViewHolder, item: MyMaterial) {
        val iconOption = holder.getView<ImageView>(R.id.select_btn)
        when (MaterialSelectManager.handleType) {
            MatHandleType.MATTING -> {
                iconOption.visibility = View.GONE
            }
            else -> {
                //设置勾选样式
                iconOption.visibility = if (selectable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                iconOption.isSelected = item.isSelect
                iconOption.setOnClickListener {
                    onContentClick(this, holder, it)
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MyMaterial, payloads: List<Any>) {
        when (holder.itemViewType) {
            1 -> {
                // Only the first payload is read, and only "select" changes the row.
                val flag = payloads[0]
                if (flag == "select") {
                    val iconOption = holder.getView<ImageView>(R.id.select_btn)
                    when (MaterialSelectManager.handleType) {
                        MatHandleType.MATTING -> {
                            iconOption.visibility = View.GONE
                        }
                        else -> {
                            iconOption.visibility = if (selectable) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            iconOption.isSelected = item.isSelect
                            iconOption.setOnClickListener {
                                onSelectClick(this, holder, it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * In REPLACE or CHOOSE_ONE the tapped item flips and the flag of every other item is cleared;
     * e.g. with row 2 picked, tapping row 5 sets 5, clears 2, redraws both and records 5, and
     * tapping 5 again unpicks it and removes it from the manager.
     */
    private fun toggleSelect(position: Int) {
        Logger.d("BaseMiviZaAdapter", " pos:$position")
        if (MaterialSelectManager.handleType == MatHandleType.REPLACE || MaterialSelectManager.handleType == MatHandleType.CHOOSE_ONE) {
            //单选处理
            for (item in data) {//取消之前上一个选中的
                if (data.indexOf(item) == position) {
                    item.isSelect = !item.isSelect
                    if (item.isSelect) {
                        MaterialSelectManager.addMaterial(item, getMatSource())
                    } else {
                        MaterialSelectManager.removeMaterial(item)
                    }
                } else {
                    item.isSelect = false
                }
            }
            notifyItemChanged(position, "select")
            // Redraws the previously picked row so its check mark clears.
            notifyItemChanged(lastSelectedPosition, "select")
            lastSelectedPosition = position
        } else {
            //多选处理
            data[position].isSelect = !data[position].isSelect
            // Multi-pick: only the tapped row flips, and it is added to or removed from the
            // manager to match.
            notifyItemChanged(position, "select")
            if (data[position].isSelect) {
                MaterialSelectManager.addMaterial(getItem(position), getMatSource())
            } else {
                MaterialSelectManager.removeMaterial(getItem(position))
            }
        }
    }

    private fun onSelectClick(adapter: BaseMiviZaAdapter, holder: BaseViewHolder, view: View) {
        // Selection changes before clickListener runs, so the activity reads the updated count
        // when it redraws its button.
        adapter.toggleSelect(holder.adapterPosition)
        adapter.clickListener?.invoke()
    }

    private fun onContentClick(adapter: BaseMiviZaAdapter, holder: BaseViewHolder, view: View) {
        // Same steps as onSelectClick; the full bind attaches this one and the payload bind
        // attaches that one.
        adapter.toggleSelect(holder.adapterPosition)
        adapter.clickListener?.invoke()
    }

    companion object
}
