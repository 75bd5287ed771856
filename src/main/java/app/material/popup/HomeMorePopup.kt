/*
 * Shows a popup with rename and delete actions for the single WXLiveRoom it was built with.
 * Callers register callbacks through the two setters, and each tap passes that same room to the
 * matching callback and then closes the popup. The click handlers read the listener fields only at
 * tap time, so a listener can be set any time before the user taps. When no listener is set, a tap
 * only closes the popup.
 */
package app.material.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BasePopupWindow
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.database.bean.WXLiveRoom
import com.pelnemex.apowergreen.databinding.WindowHomeMoreBinding

class HomeMorePopup(private val liveRoom: WXLiveRoom, activity: Activity) : BasePopupWindow(
    activity.layoutInflater.inflate(R.layout.window_home_more, null),
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    activity
) {

    /**
     * These stay null until a setter is called, and passing null to a setter clears the callback.
     */
    private var renameListener: ((WXLiveRoom) -> Unit)? = null
    private var deleteListener: ((WXLiveRoom) -> Unit)? = null

    private val binding: WindowHomeMoreBinding? = DataBindingUtil.bind(contentView)

    init {
        setOutsideDismiss(true)

        bindListeners()
    }

    private fun bindListeners() {
        binding?.llRename?.setOnClickListener(::onRenameClick)
        binding?.llDelete?.setOnClickListener(::onDeleteClick)
    }

    /**
     * The room is passed before dismiss, so the callback runs while the popup is still open.
     */
    private fun onRenameClick(view: View) {
        renameListener?.invoke(liveRoom)
        dismiss()
    }

    private fun onDeleteClick(view: View) {
        deleteListener?.invoke(liveRoom)
        dismiss()
    }

    fun setRenameListener(renameListener: ((WXLiveRoom) -> Unit)?) {
        this.renameListener = renameListener
    }

    fun setDeleteListener(deleteListener: ((WXLiveRoom) -> Unit)?) {
        this.deleteListener = deleteListener
    }
}
