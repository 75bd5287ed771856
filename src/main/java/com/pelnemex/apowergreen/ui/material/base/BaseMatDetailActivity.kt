/*
 * Shared base for material detail screens that lets the user check or uncheck the shown material
 * and confirm an action on the selection. The selection itself lives in MaterialSelectManager.
 * createSelectView builds the check control and writes to the selection, updateSureButton shows
 * its count and handleType on the confirm button, and handleConfirm acts on it by handleType. Set
 * material before calling createSelectView, since the initial check state is read from it; call
 * updateSelectedState when the selection changes elsewhere.
 */
package com.pelnemex.apowergreen.ui.material.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.manager.MaterialSelectManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MatSource
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.widget.LoadingView
import com.pelnemex.common.logger.Logger
import event.MaterialEvent
import org.greenrobot.eventbus.EventBus

abstract class BaseMatDetailActivity<V : ViewDataBinding> : BaseActivity<V>() {

    /**
     * The material shown on this screen. While it is null, clicks on the check view flip the check
     * but add or remove nothing.
     */
    var material: MyMaterial? = null
    private var checkView: ImageView? = null
    /**
     * Passed to saveAndSend for ADD and REPLACE; DELETE always passes false.
     */
    var shouldRefresh: Boolean = true
    /**
     * When true, the Pic and Video detail screens tag selections as MyMaterial and ADD counts
     * every selection. The confirm event also carries this flag.
     */
    var myMaterialSource: Boolean = false

    private fun getMatSource(): MatSource {
        // Matches by runtime simple class name. Only subclasses named exactly PicDetailActivity or
        // VideoDetailActivity get MyMaterial or LocalMaterial; every other subclass reports
        // MaterialLib.
        if (this.javaClass.simpleName == "PicDetailActivity" || this.javaClass.simpleName == "VideoDetailActivity") {
            return if (myMaterialSource) MatSource.MyMaterial else MatSource.LocalMaterial
        }
        return MatSource.MaterialLib
    }

    // 创建选择视图
    fun createSelectView(refreshListener: () -> Unit): View {
        val v = LayoutInflater.from(this)
            .inflate(R.layout.view_blue_round, null, false)
        // Kept in a field so updateSelectedState can re-sync it later. Calling this method again
        // replaces the tracked view.
        checkView = v.findViewById(R.id.image)
        checkView?.isSelected = MaterialSelectManager.containsMaterial(material)
        v.setOnClickListener {
            checkView?.let {
                it.isSelected = !it.isSelected
            }
            if (checkView?.isSelected == true) {
                // In REPLACE and CHOOSE_ONE modes, any earlier selection is cleared before this
                // material is added.
                if (MaterialSelectManager.handleType == MatHandleType.REPLACE
                    || MaterialSelectManager.handleType == MatHandleType.CHOOSE_ONE) {
                    MaterialSelectManager.clearSelection()
                }
                material?.let { mat ->
                    MaterialSelectManager.addMaterial(mat, getMatSource())
                }
            } else {
                material?.let { mat ->
                    MaterialSelectManager.removeMaterial(mat)
                }
            }

            // Runs after every click, checked or unchecked, so the caller can refresh dependent UI
            // such as the confirm button.
            refreshListener.invoke()
        }
        return v
    }

    // 处理确认按钮点击事件
    fun handleConfirm(loadingView: LoadingView) {
        // With nothing selected, confirm does nothing in any mode, CHOOSE_ONE included.
        if (MaterialSelectManager.getSelectedCount() <= 0) return

        when (MaterialSelectManager.handleType) {
            MatHandleType.DELETE -> {
                Logger.d("VideoDetailActivity", "delete")
                loadingView.show()
                MaterialSelectManager.saveAndSend(false) {
                    // The loading view is hidden and the screen finished only from saveAndSend's
                    // completion callback.
                    loadingView.hide()
                    finish()
                }
            }
            MatHandleType.ADD -> {
                loadingView.show()
                MaterialSelectManager.saveAndSend(shouldRefresh,  MaterialEvent(true, myMaterialSource), {
                    loadingView.hide()
                    finish()
                })
            }
            MatHandleType.REPLACE -> {
                loadingView.show()
                MaterialSelectManager.saveAndSend(shouldRefresh, MaterialEvent(true, myMaterialSource), {
                    loadingView.hide()
                    finish()
                })
            }
            MatHandleType.CHOOSE_ONE -> {
                // CHOOSE_ONE skips saving. It posts MaterialEvent(true) through EventBus and closes at
                // once.
                EventBus.getDefault().post(MaterialEvent(true))
                finish()
            }
            else -> {}
        }
    }

    // 更新确认按钮状态
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun updateSureButton(tvSure: TextView, sureLayout: View) {
        when (MaterialSelectManager.handleType) {
            MatHandleType.NONE -> {
                tvSure.visibility = View.GONE
                sureLayout.visibility = View.GONE
            }
            MatHandleType.DELETE -> {
                if (MaterialSelectManager.getSelectedCount() > 0) {
                    // Shows the count in the label, with the active background and white text. For
                    // example, three selected gives the delete text followed by "(3)". Zero
                    // selected shows the plain label in disabled colors.
                    tvSure.text =
                        getString(R.string.key_delete) + "(${MaterialSelectManager.getSelectedCount()})"
                    tvSure.background =
                        resources.getDrawable(R.drawable.bg_sq_10_light_80, null)
                    tvSure.setTextColor(resources.getColor(R.color.colorWhite))
                } else {
                    tvSure.text = getString(R.string.key_delete)
                    tvSure.background =
                        resources.getDrawable(R.drawable.bg_sq_10_light_50, null)
                    tvSure.setTextColor(resources.getColor(R.color.color_text_disable))
                }
                tvSure.visibility = View.VISIBLE
                sureLayout.visibility = View.VISIBLE
            }
            MatHandleType.ADD -> {
                var selectedCount = MaterialSelectManager.getSelectedCount()
                if (this.javaClass.simpleName == "PicDetailActivity" || this.javaClass.simpleName == "VideoDetailActivity") {
                    if (!myMaterialSource) {
                        // On the Pic and Video detail screens outside my-material mode, the label
                        // and active state use countLocal instead of the total selected count.
                        selectedCount = MaterialSelectManager.countLocal()
                    }
                }

                if (selectedCount > 0) {
                    tvSure.text = getString(R.string.key_materialChooseBtnAdd) + "($selectedCount)"
                    tvSure.background =
                        resources.getDrawable(R.drawable.bg_sq_10_light_80, null)
                    tvSure.setTextColor(resources.getColor(R.color.colorWhite))
                } else {
                    tvSure.text = getString(R.string.key_materialChooseBtnAdd)
                    tvSure.background =
                        resources.getDrawable(R.drawable.bg_sq_10_light_50, null)
                    tvSure.setTextColor(resources.getColor(R.color.color_text_disable))
                }

                tvSure.visibility = View.VISIBLE
                sureLayout.visibility = View.VISIBLE
            }
            MatHandleType.REPLACE -> {
                tvSure.text = getString(R.string.key_materialChooseBtnExchange)
                // Active only with exactly one selection; zero, or two or more, shows disabled
                // colors. The label never carries a count.
                if (MaterialSelectManager.getSelectedCount() == 1) {
                    tvSure.background =
                        resources.getDrawable(R.drawable.bg_sq_10_light_80, null)
                    tvSure.setTextColor(resources.getColor(R.color.colorWhite))
                } else {
                    tvSure.background =
                        resources.getDrawable(R.drawable.bg_sq_10_light_50, null)
                    tvSure.setTextColor(resources.getColor(R.color.color_text_disable))
                }
                tvSure.visibility = View.VISIBLE
                sureLayout.visibility = View.VISIBLE
            }
            else -> {
                // Any handleType without its own branch hides the button and its container, the
                // same as NONE.
                tvSure.visibility = View.GONE
                sureLayout.visibility = View.GONE
            }
        }
    }

    // 更新选中状态
    fun updateSelectedState() {
        // Re-reads membership from MaterialSelectManager for when the selection changed outside
        // this view. It does nothing before createSelectView has run.
        checkView?.isSelected = MaterialSelectManager.containsMaterial(material)
    }

    companion object
}
