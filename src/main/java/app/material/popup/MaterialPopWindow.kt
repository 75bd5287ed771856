/*
 * A bottom popup that shows room materials in a three-column grid. The user can pick the current
 * material, toggle an edit mode to mark items for deletion or replacement, and add new ones. The
 * constructor binds the layout, registers with EventBus, wires every click handler through
 * bindData and sets the empty and edit visuals. Selection goes through selectAndRefresh, which
 * flags one item, repaints the grid with a payload and posts listen on the main handler. Add and
 * replace requests leave through materialListener. Materials arriving in a matching MaterialEvent
 * are appended or swapped in. Both lateinit callbacks must be assigned before any click or event
 * reaches them.
 */
package app.material.popup

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.database.bean.WXRoomMaterial
import com.pelnemex.apowergreen.databinding.ViewMaterialWindowBinding
import com.pelnemex.apowergreen.popwindow.adapter.MaterialAdapter
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import app.live.WXLiveRoomManager
import app.manager.MaterialSelectManager
import event.MaterialEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.base.BasePopupWindow

/**
 * The width is passed as -1 and the height as 284dp converted to pixels; the inflated layout
 * becomes contentView.
 */
class MaterialPopWindow(
    activity: AppCompatActivity,
    list: MutableList<WXRoomMaterial>,
    private val liveFloat: WXLiveFloat? = null,
) : BasePopupWindow(
    activity.layoutInflater.inflate(R.layout.view_material_window, null),
    -1,
    SizeUtils.dp2px(284f),
    activity
) {

    companion object {
        private const val TAG = "MaterialPopWindow"
    }

    val adapter = MaterialAdapter()
    /**
     * Receives -1 for an add request, or the index of the single marked item for a replace
     * request, together with the whole data list.
     */
    lateinit var materialListener: (Int, List<WXRoomMaterial>) -> Unit
    /**
     * Receives the data list and the newly selected position; it gets 0 when deletion empties the
     * list.
     */
    lateinit var listen: (List<WXRoomMaterial>, Int) -> Unit
    private var listBound = false

    private var binding: ViewMaterialWindowBinding?=null

    init {
        // contentView was inflated by the superclass constructor; binding is nullable, so every
        // view access below uses safe calls.
        binding = DataBindingUtil.bind(contentView)
        EventBus.getDefault().register(this)
        bindData(list)
        // This runs after bindData so that adapter.data already holds the list when empty or
        // non-empty visuals are chosen.
        updateEmptyState()
    }

    override fun show(parent: View, bottomOffset: Int) {
        super.show(parent, bottomOffset)
        // Registration is restored only when the window really shows, because a previous dismiss
        // unregistered it.
        if (isShowing && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun dismiss() {
        // Unregistering before the window closes stops events from editing a dismissed list; the
        // isRegistered check makes a repeated dismiss harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismiss()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateButtonStyles() {
        // Outside select mode the button bar is hidden, so styles are left alone. Delete is
        // enabled with one or more marked items, replace only with exactly one; with two marked,
        // delete is bright and replace dimmed.
        if (adapter.isSelectMode) {
            if (adapter.selectedItems.isEmpty()) {
                binding?.tvReplace?.setBackground(contentView.context.resources.getDrawable(R.drawable.bg_sq_10_light_50, null))
                binding?.tvReplace?.setTextColor(contentView.context.resources.getColor(R.color.color_text_disable))
                binding?.tvDelete?.setBackground(contentView.context.resources.getDrawable(R.drawable.bg_sq_10_light_50, null))
                binding?.tvDelete?.setTextColor(contentView.context.resources.getColor(R.color.color_text_disable))
            } else {
                if (adapter.selectedItems.size == 1) {
                    binding?.tvReplace?.setBackground(contentView.context.resources.getDrawable(R.drawable.bg_sq_10_light_80, null))
                    binding?.tvReplace?.setTextColor(contentView.context.resources.getColor(R.color.colorWhite))
                } else {
                    binding?.tvReplace?.setBackground(contentView.context.resources.getDrawable(R.drawable.bg_sq_10_light_50, null))
                    binding?.tvReplace?.setTextColor(contentView.context.resources.getColor(R.color.color_text_disable))
                }
                binding?.tvDelete?.setBackground(contentView.context.resources.getDrawable(R.drawable.bg_sq_10_light_80, null))
                binding?.tvDelete?.setTextColor(contentView.context.resources.getColor(R.color.colorWhite))
            }
        }
    }

    private fun updateEmptyState() {
        // An empty list forces select mode off, so the first material added later shows the normal
        // edit icon.
        if (adapter.data.size == 0) {
            binding?.recyclerView?.visibility = View.GONE
            binding?.llEmpty?.visibility = View.VISIBLE
            binding?.llBtn?.visibility = View.GONE
            binding?.ivEdit?.setImageResource(R.drawable.ic_edit)
            adapter.isSelectMode = false
        } else {
            binding?.recyclerView?.visibility = View.VISIBLE
            binding?.llEmpty?.visibility = View.GONE
            if (adapter.isSelectMode) {
                binding?.llBtn?.visibility = View.VISIBLE
                binding?.ivEdit?.setImageResource(R.drawable.ic_right)
            } else {
                binding?.llBtn?.visibility = View.GONE
                binding?.ivEdit?.setImageResource(R.drawable.ic_edit)
            }
            updateButtonStyles()
        }
    }

    private fun bindData(list: MutableList<WXRoomMaterial>) {
        // Only the first call installs the list and layout manager; the click listeners below are
        // reattached on every call.
        if (binding?.recyclerView?.adapter == null) {
            adapter.setNewInstance(list)
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.layoutManager = GridLayoutManager(contentView.context, 3)

            // If several items carry isSelect, the last one found becomes selectedIndex.
            for (data in adapter.data) {
                if (data.isSelect) {
                    adapter.selectedIndex = adapter.data.indexOf(data)
                }
            }
        }
        binding?.ivAdd?.setOnClickListener {
            materialListener.invoke(-1, adapter.data)
        }
        binding?.ivEmptyAdd?.setOnClickListener {
            materialListener.invoke(-1, adapter.data)
        }
        binding?.tvDelete?.setOnClickListener {
            if (adapter.selectedItems.isEmpty()) {
                return@setOnClickListener
            }

            //记录删除前选中Item
            val lastSelect = adapter.data[adapter.selectedIndex]
            adapter.data.removeAll(adapter.selectedItems)
            WXLiveRoomManager.deleteMaterials(adapter.selectedItems)
            //内存刷新
            adapter.notifyDataSetChanged()
            updateEmptyState()

            if (adapter.data.size > 0) {
                // selectedItems still holds the deleted items here; it is cleared only at the end,
                // so this checks whether the current item was deleted. Example: with data [A,B,C]
                // and B current at 1, deleting A moves B to index 0, and 0 is reselected.
                if (adapter.selectedItems.contains(lastSelect)) {
                    //如果选中的数据删除了，默认选择第一个
                    selectAndRefresh(0, "pic")
                } else {
                    //如果选中的数据没有删除，刷新选中位置
                    adapter.selectedIndex = adapter.data.indexOf(lastSelect)
                    selectAndRefresh(adapter.selectedIndex, "pic")
                }
            } else {
                // No item remains, so listen receives the empty list with position 0.
                listen.invoke(adapter.data, 0)
            }

            adapter.selectedItems.clear()
        }
        binding?.tvReplace?.setOnClickListener {
            //未选中任何文件夹
            if (adapter.selectedItems.size == 0) {
                ToastUtils.showShort(
                    context.getString(R.string.key_materialChooseNoneHint)
                )
                return@setOnClickListener
            }
            //选中的文件夹大于一个
            else if (adapter.selectedItems.size > 1) {
                ToastUtils.showShort(
                    context.getString(R.string.key_matTooMuchHint)
                )
                return@setOnClickListener
            }

            // The index is looked up by equality in the current data and handed out so the caller
            // can replace that slot.
            val position = adapter.data.indexOf(adapter.selectedItems[0])
            materialListener.invoke(position, adapter.data)
        }
        binding?.ivEdit?.setOnClickListener {
            adapter.isSelectMode = !adapter.isSelectMode
            updateEmptyState()
        }
        adapter.setOnItemChildClickListener { _, view, pos ->
            if (view.id == R.id.iv_delete) {
                // The view's selected state toggles whether the item is in selectedItems; the list
                // itself is unchanged until delete or replace.
                view.isSelected = !view.isSelected
                if (view.isSelected) {
                    adapter.selectedItems.add(adapter.data[pos])
                } else {
                    adapter.selectedItems.remove(adapter.data[pos])
                }
                updateButtonStyles()
            } else if (view.id == R.id.image) {
                //调整当前选中元素的状态
                var lastSelectPos = -1
                for (materialModel in adapter.data) {
                    if (materialModel.isSelect) {
                        lastSelectPos = adapter.data.indexOf(materialModel)
                    }
                }
                Logger.d(TAG, "lastSelectPos:${lastSelectPos}, pos${pos}")
                if (lastSelectPos == pos) {
                    Logger.e(TAG, "lastSelectPos == pos")
                    return@setOnItemChildClickListener
                }
                selectAndRefresh(pos,"select")
            }
        }
        listBound = true
    }

    private fun selectAndRefresh(
        pos: Int,
        payload: String,
        delay: Boolean = false
    ) {
        Logger.d(TAG, "refresh:$pos, $payload")
        val payloadNew = payload
        // Only the item at pos ends up with isSelect true; a pos outside the list clears every
        // flag.
        for (data in adapter.data) {
            data.isSelect = adapter.data.indexOf(data) == pos
        }

        // The payload string is forwarded so the adapter can rebind items partially instead of
        // fully.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, payloadNew)
        adapter.selectedIndex = pos
        // The callback is always posted, so listen runs after the current handler finishes; the
        // event path waits 1000 ms, other paths wait 0.
        HandlerUtil.getMainHandler().postDelayed({
            listen.invoke(adapter.data, pos)
        }, if (delay) 1000 else 0)
    }

    fun setControlsLocked(locked: Boolean) {
        // Only add, edit and the empty-state add are dimmed and made unclickable; delete and
        // replace are unaffected.
        if (locked) {
            binding?.ivAdd?.alpha = 0.5f
            binding?.ivEdit?.alpha = 0.5f
            binding?.ivEmptyAdd?.alpha = 0.5f
            binding?.ivAdd?.isClickable = false
            binding?.ivEdit?.isClickable = false
            binding?.ivEmptyAdd?.isClickable = false
        } else {
            binding?.ivAdd?.alpha = 1.0f
            binding?.ivEdit?.alpha = 1.0f
            binding?.ivEmptyAdd?.alpha = 1.0f
            binding?.ivAdd?.isClickable = true
            binding?.ivEdit?.isClickable = true
            binding?.ivEmptyAdd?.isClickable = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMaterialEvent(event: MaterialEvent) {
        Logger.d(TAG, "event:${event}")
        // Only events flagged both checked and needEnd are handled.
        if (!event.checked || !event.needEnd) return
        if (liveFloat != MaterialSelectManager.liveFloat) return

        val roomMaterials = MaterialSelectManager.toRoomMaterials()
        Logger.d(TAG, "list:${roomMaterials.size}")
        // A limit of -1 means append mode. Any other value is the index to replace: with limit 2,
        // data[2] is removed and deleted, and roomMaterials[0] is inserted at 2 and selected after
        // one second.
        if (MaterialSelectManager.limit == -1) {
            adapter.data.addAll(roomMaterials)
            updateEmptyState()
            // The previous selection index is kept and announced again after the delay.
            selectAndRefresh(adapter.selectedIndex, "pic", true)
        } else {
            // The marks are dropped because the replacement changes the list they referred to.
            adapter.selectedItems.clear()
            // Remove (and delete its row) then insert at the same index, so the replacement keeps
            // its position; only roomMaterials[0] is used.
            val removed = adapter.data.removeAt(MaterialSelectManager.limit)
            WXLiveRoomManager.deleteMaterial(removed)
            Logger.d(TAG, "remove:$removed")
            Logger.d(TAG, "add:${roomMaterials[0]}")
            adapter.data.add(MaterialSelectManager.limit, roomMaterials[0])
            selectAndRefresh(MaterialSelectManager.limit, "all", true)
            updateButtonStyles()
        }
    }

    fun refreshDelayed(delay: Long = 100, payload: String = "pic") {
        HandlerUtil.getMainHandler().postDelayed({
            // Here the payload is wrapped in a one-element list, and the empty or edit visuals are
            // refreshed after the redraw.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, mutableListOf(payload))
            updateEmptyState()
        }, delay)
    }
}
