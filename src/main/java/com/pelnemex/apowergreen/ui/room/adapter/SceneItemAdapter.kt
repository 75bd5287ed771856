/*
 * Shows scenes in data order, numbered from 1, with the row at selectedPosition highlighted and
 * selectedScene holding that row's scene. Long-pressing rl_content drags a row. The start position
 * is kept in dragPosition, and when the drag ends the drag listener gets only the start and end
 * positions. Clicks, addScene, removeScene and selectScene each set selectedPosition and
 * selectedScene together, and the last three do so in a task posted to the main handler.
 */
package com.pelnemex.apowergreen.ui.room.adapter

import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.WXLiveScene
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.widget.TextView

/**
 * 场景的Item
 */
class SceneItemAdapter : BaseQuickAdapter<WXLiveScene, BaseViewHolder>(R.layout.item_scene_list),
    DraggableModule {

    private var selectedPosition = 0
    /**
     * Null until a click, add, remove or select, even though row 0 is highlighted from the start.
     */
    private var selectedScene: WXLiveScene? = null

    private var itemClickListener: ((Int) -> Unit)? = null
    private var dragListener: ((from: Int, to: Int) -> Unit)? = null
    /**
     * Position where the current drag began, paired with the end position in onItemDragEnd.
     */
    private var dragPosition: Int = 0

    init {
        draggableModule.isDragEnabled = true
        draggableModule.isDragOnLongPressEnabled = true
        draggableModule.setToggleViewId(R.id.rl_content)

        draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(holDer: RecyclerView.ViewHolder, pos: Int) {
                Logger.d("SceneItemAdapter","onItemDragStart:${pos}")
                dragPosition = pos
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
                Logger.d("SceneItemAdapter","onItemDragMoving:${from}, ${to}")
            }

            override fun onItemDragEnd(holDer: RecyclerView.ViewHolder, pos: Int) {
                Logger.d("SceneItemAdapter","onItemDragEnd:${pos}")
                // A row dragged from position 2 to 0 reports (2, 0); the moves in between are only
                // logged.
                getDragListener()?.invoke(dragPosition, pos)
            }
        })

        // Selection is by position, and the listener receives that same position.
        setOnItemClickListener { adapter, view, position ->
            selectedPosition = position
            selectedScene = data[position]
            notifyDataSetChanged()
            itemClickListener?.invoke(position)
        }
    }

    fun getDragListener(): ((from: Int, to: Int) -> Unit)? = dragListener

    fun setDragListener(action: ((from: Int, to: Int) -> Unit)?) {
        dragListener = action
    }

    fun setItemClickListener(action: ((position: Int) -> Unit)?) {
        itemClickListener = action
    }

    override fun convert(helper: BaseViewHolder, item: WXLiveScene) {
        val tvNum = helper.getView<TextView>(R.id.tv_num)
        val tvScene = helper.getView<TextView>(R.id.tv_scene)
        tvScene.text = item.sceneName
        helper.itemView.isSelected = helper.absoluteAdapterPosition == selectedPosition
        // The row number is the position plus one, so after a drag the numbers follow the new
        // order.
        tvNum.text = (helper.absoluteAdapterPosition + 1).toString()
    }

    fun addScene(scene: WXLiveScene) {
        HandlerUtil.getMainHandler().post {
            // Appends at the end and selects it: with three scenes the new one is position 3.
            addData(scene)
            selectedPosition = itemCount - 1
            selectedScene = data[selectedPosition]
            notifyDataSetChanged()
        }
    }

    fun removeScene(scene: WXLiveScene, position: Int) {
        HandlerUtil.getMainHandler().post {
            // Removes by object, then selects the given position in the shortened list.
            remove(scene)
            selectedPosition = position
            selectedScene = data[selectedPosition]
            notifyDataSetChanged()
        }
    }

    fun getSelectedScene(): WXLiveScene? = selectedScene

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * 选中某个场景
     * */
    fun selectScene(position: Int) {
        HandlerUtil.getMainHandler().post {
            selectedPosition = position
            selectedScene = data[selectedPosition]
            notifyDataSetChanged()
        }
    }

}
