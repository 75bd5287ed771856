/*
 * Base screen for picking materials that connects an action button and a BaseMiviZaAdapter to
 * MaterialSelectManager, which holds the selection for the whole app. On each resume it copies the
 * manager's selection back into the adapter's items and redraws the button, and each tap in the
 * adapter also redraws the button through clickListener. Subclasses must assign adapter and
 * actionButton before initData2 runs, because the listeners are attached only there. A
 * MaterialEvent with checked true closes the screen, and a tap on the button with items selected
 * saves through the manager and finishes once its callback fires.
 */
package com.pelnemex.apowergreen.ui.material.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.manager.MaterialSelectManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.widget.LoadingView
import com.pelnemex.common.logger.Logger
import event.MaterialEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseMiviZaActivity<V : ViewDataBinding> : BaseActivity<V>() {
    var adapter: BaseMiviZaAdapter? = null

   /**
    * When false the action button is hidden; when true its look follows
    * MaterialSelectManager.handleType.
    */
   var selectMode: Boolean = false
   var actionButton: TextView? = null
    var loadingView: LoadingView? = null
    /**
     * Handed unchanged to MaterialSelectManager.saveAndSend when the action button is tapped.
     */
    var confirmEnabled = true

    override fun initData2(savedInstanceState: Bundle?) {
        actionButton?.setOnClickListener {
            onActionButtonClick(this, it)
        }
        adapter?.clickListener = {
            updateActionButton()
        }
        // Matched by the unregister in onDestroy; EventBus throws if the same object is registered
        // twice, so initData2 should run once per instance.
        EventBus.getDefault().run {
            register(this@BaseMiviZaActivity)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * No threadMode is given, so EventBus runs this on the posting thread.
     */
    @Subscribe
    fun onMessageEvent(event: MaterialEvent) {
        Logger.d("BaseMiviZaActivity", "event:" + event.checked)
        if (event.checked) {
            finish()
        }
    }

    override fun onResume() {
        Logger.d("BaseMiviZaActivity", "onResume")
        super.onResume()
        // Passing false redraws only the check marks through the "select" payload, so picks made
        // on another screen show here without a full rebind.
        refreshData(false)
        updateActionButton()
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
   fun updateActionButton() {
        actionButton?.run {
            if (selectMode) {
                visibility = View.VISIBLE
                Logger.d("BaseMiviZaActivity", "handleType:" + MaterialSelectManager.handleType)
                when (MaterialSelectManager.handleType) {
                    MatHandleType.DELETE -> {
                        if (MaterialSelectManager.getSelectedCount() > 0) {
                            text = "${getString(R.string.key_delete)}(${MaterialSelectManager.getSelectedCount()})"
                            background = this@BaseMiviZaActivity.resources.getDrawable(R.drawable.bg_sq_10_light_80, null)
                            setTextColor(this@BaseMiviZaActivity.resources.getColor(R.color.colorWhite))
                        } else {
                            text = getString(R.string.key_delete)
                            background = this@BaseMiviZaActivity.resources.getDrawable(R.drawable.bg_sq_10_light_50, null)
                            setTextColor(this@BaseMiviZaActivity.resources.getColor(R.color.color_text_disable))
                        }
                    }
                    MatHandleType.ADD -> {
                        if (MaterialSelectManager.getSelectedCount() > 0) {
                            text = "${getString(R.string.key_materialChooseBtnAdd)}(${MaterialSelectManager.getSelectedCount()})"
                            background = this@BaseMiviZaActivity.resources.getDrawable(R.drawable.bg_sq_10_light_80, null)
                            setTextColor(this@BaseMiviZaActivity.resources.getColor(R.color.colorWhite))
                        } else {
                            text = getString(R.string.key_materialChooseBtnAdd)
                            background = this@BaseMiviZaActivity.resources.getDrawable(R.drawable.bg_sq_10_light_50, null)
                            setTextColor(this@BaseMiviZaActivity.resources.getColor(R.color.color_text_disable))
                        }
                    }
                    MatHandleType.REPLACE -> {
                        text = getString(R.string.key_materialChooseBtnExchange)
                        if (MaterialSelectManager.getSelectedCount() == 1) {
                            background = this@BaseMiviZaActivity.resources.getDrawable(R.drawable.bg_sq_10_light_80, null)
                            setTextColor(this@BaseMiviZaActivity.resources.getColor(R.color.colorWhite))
                        } else {
                            background = this@BaseMiviZaActivity.resources.getDrawable(R.drawable.bg_sq_10_light_50, null)
                            setTextColor(this@BaseMiviZaActivity.resources.getColor(R.color.color_text_disable))
                        }
                    }
                    MatHandleType.CHOOSE_ONE -> {}
                    MatHandleType.MATTING -> {
                    }
                    else -> {}
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * 重新加载数据
     */
    fun refreshData(isBack: Boolean) {
        // Marks each item selected when its originPath equals that of any material held by the
        // manager; with several matches the last one ends up in lastSelectedPosition, which
        // single-pick toggling uses to clear the old row.
        Logger.d("BaseMiviZaActivity", "refreshData:$isBack, ${adapter?.itemCount}")
        val selectedItems: List<MyMaterial> = MaterialSelectManager.getMaterials()
        adapter?.run {
            data.forEach { item1 ->
                val isSelect = selectedItems.any { item2 ->
                    item1.originPath.equals(item2.originPath)
                }
                if (isSelect) {
                    lastSelectedPosition = data.indexOf(item1)
                }
                item1.isSelect = isSelect
            }

            // True re-sets the list for a full rebind; false sends the "select" payload to every
            // row, which the adapter's payload convert uses to update only the check mark.
            if (isBack) {
                setList(data)
            } else {
                notifyItemRangeChanged(0, itemCount, "select")
            }
        }
    }

    companion object {
        /**
         * Does nothing with zero picks, so the greyed button has no effect; otherwise the loading
         * view stays up until the save callback hides it and closes the activity.
         */
        private fun onActionButtonClick(activity: BaseMiviZaActivity<*>, view: View) {
            if (MaterialSelectManager.getSelectedCount() > 0) {
                activity.loadingView?.show()
                MaterialSelectManager.saveAndSend(activity.confirmEnabled) {
                    activity.loadingView?.hide()
                    activity.finish()
                }
            }
        }
    }
}
