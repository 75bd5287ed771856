/*
 * Shows a swipeable pager of material-library pictures. For the current picture the user can save
 * it to their own materials, edit it, or, in selection mode, confirm it as a pick. The caller
 * passes the list through a weak-reference cache and puts only the start index and select flag in
 * the intent; initData2 reads them back, sets material, wires the buttons and registers a page
 * callback that resets material and the buttons on every swipe. Save and edit first pass
 * SessionManager.requireLogin and then a VIP check for paid items. A LoginCallbackEvent whose
 * fromPage matches the action's tag resumes the same action, and a successful MaterialSaveEvent
 * closes the screen.
 */
package com.pelnemex.apowergreen.ui.materiallib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.live.MyMaterialManager
import app.manager.MaterialSelectManager
import app.manager.SessionManager
import app.manager.VipManager
import app.material.popup.VipLimitPopup
import app.util.WeakReferenceCache
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MatSource
import com.pelnemex.apowergreen.bean.MyMatType
import com.pelnemex.apowergreen.bean.ServerType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.databinding.ActivityMatLibPicDetailBinding
import com.pelnemex.apowergreen.ui.material.adapter.PicDetailAdapter
import com.pelnemex.apowergreen.ui.material.base.BaseMatDetailActivity
import com.pelnemex.apowergreen.ui.materialedit.MaterialEditActivity
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import event.LoginCallbackEvent
import event.MaterialSaveEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatLibPicDetailActivity : BaseMatDetailActivity<ActivityMatLibPicDetailBinding>() {

    companion object {
        /**
         * The list goes into WeakReferenceCache under the key that initData2 reads, so it never
         * travels in the intent. If the cache returns null by the time the activity is created,
         * initData2 finishes at once.
         */
        fun start(context: Context, list: List<MyMaterial>, index: Int, selectEnable: Boolean) {
            Logger.d("MatLibPicDetailActivity", "startActivity list.size:" + list.size)
            WeakReferenceCache.put("MatLibPicDetailActivity", list)

            val intent = Intent(context, MatLibPicDetailActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("selectEnable", selectEnable)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): ActivityMatLibPicDetailBinding {
        return ActivityMatLibPicDetailBinding.inflate(layoutInflater)
    }

    private var adapter: PicDetailAdapter? = null
    /**
     * Holds the VIP popup that checkLogin shows most recently.
     */
    private var tipView: VipLimitPopup? = null
    /**
     * Read from the intent; when true, the save button acts as a confirm button and a selection
     * view sits in the title bar.
     */
    private var selectEnable: Boolean = false


    // Paid materials need VIP; free ones (or none) run the callback at once
    private fun checkLogin(afterLogin: ((Boolean) -> Unit)?) {
        // If the material is paid and the user is not VIP, only the popup anchored on the pager is
        // shown and the callback is not invoked, so the pending save or edit does not run.
        val current = material
        if (current != null && !current.isFree) {
            if (VipManager.isVip()) {
                afterLogin?.invoke(true)
            } else {
                tipView = VipLimitPopup(this, 0)
                tipView?.show(binding.viewPager)
            }
        } else {
            afterLogin?.invoke(true)
        }
    }

    private fun onSaveClick(view: View) {
        // In selection mode the button confirms through the base class and skips the login and VIP
        // checks.
        if (selectEnable) {
            handleConfirm(binding.loading)
        } else {
            // The tag must equal the save branch in onLoginCallbackEvent so that the save can
            // resume after a login callback.
            SessionManager.requireLogin(
                this@MatLibPicDetailActivity, "MatLibPicDetailActivity-save", after = {
                    checkLogin {
                        saveMaterial()
                    }
                }
            )
        }
    }


    private fun refreshButtons() {
        val current = material
        // Edit is offered only for freeTemplate materials. The VIP badges appear on both buttons
        // unless the material is free, which includes the case where material is null.
        if (current != null && current.getServerType() === ServerType.freeTemplate) {
            binding.rlEdit.visibility = View.VISIBLE
        } else {
            binding.rlEdit.visibility = View.GONE
        }

        if (current != null && current.isFree) {
            binding.ivEditVip.visibility = View.GONE
            binding.ivSaveVip.visibility = View.GONE
        } else {
            binding.ivEditVip.visibility = View.VISIBLE
            binding.ivSaveVip.visibility = View.VISIBLE
        }

        // Keeps the confirm button in step with whichever material is now current.
        if (selectEnable) {
            updateSureButton(binding.btnSave, binding.titleLayout.rlRight)
        }
    }


    private fun saveMaterial() {
        binding.loading.show()
        MyMaterialManager.getInstance().save(arrayListOf(material)) { count ->
            binding.loading.hide()
            // This event also reaches this activity's own onEvent, which finishes it after the
            // toast.
            EventBus.getDefault().post(MaterialSaveEvent(true))
            ToastUtil.show(this, getString(R.string.key_matLibBtnSaveHint))
            // In HANDLE mode the saved material is also added to the current selection, tagged as
            // coming from the material library.
            if (MaterialSelectManager.myMatType == MyMatType.HANDLE) {
                material?.let {
                    MaterialSelectManager.addMaterial(it, MatSource.MaterialLib)
                }
            }
        }
    }


    override fun initData2(savedInstanceState: Bundle?) {
        if (WeakReferenceCache.get("MatLibPicDetailActivity") == null) {
            Logger.e("MatLibPicDetailActivity", "data is null")
            finish()
            return
        }
        // The cast expects the cached object to be an ArrayList at runtime.
        val myMaterialList: ArrayList<MyMaterial> =
            WeakReferenceCache.get("MatLibPicDetailActivity") as ArrayList<MyMaterial>
        val index: Int = intent.getIntExtra("index", 0)
        selectEnable = intent.getBooleanExtra("selectEnable", false)
        Logger.d("MatLibPicDetailActivity", "material:" + myMaterialList.size + " index:" + index + ", selectEnable:" + selectEnable)
        // An out-of-range index returns before the adapter, the listeners and the EventBus
        // registration are set up.
        if (index >= myMaterialList.size) {
            Logger.e("MatLibPicDetailActivity", "index >= myMaterialList.size")
            return
        }
        // material is the base-class property that checkLogin, refreshButtons and saveMaterial all
        // read.
        this.material = myMaterialList[index]

        binding.titleLayout.ivBack.setBackgroundResource(R.drawable.bg_circle_black_60)

        binding.titleLayout.flBack.setOnClickListener {
            this.onBackClick(it)
        }

        binding.btnEdit.setOnClickListener {
            this.onEditClick(it)
        }

        binding.btnSave.setOnClickListener {
            this.onSaveClick(it)
        }

        if (selectEnable) {
            binding.titleLayout.rlRight.addView(createSelectView {
                updateSureButton(binding.btnSave, binding.titleLayout.rlRight)
            })
        }

        refreshButtons()
        adapter = PicDetailAdapter(myMaterialList, true)
        binding.viewPager.adapter = adapter
        // Passing false jumps straight to the tapped picture without animating through the earlier
        // pages.
        binding.viewPager.setCurrentItem(index, false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.d("MatLibPicDetailActivity", "pos:$position")
                // Here position indexes the same list that was given to the adapter.
                material = myMaterialList[position]
                refreshButtons()
                updateSelectedState()
            }
        })
        // Keeps one neighbouring page on each side of the current page.
        binding.viewPager.offscreenPageLimit = 1
        // Registration happens only after setup succeeds; onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MaterialSaveEvent) {
        if (event.isSaveSuc) {
            finish()
        }
    }


    /**
     * No threadMode is set, so this handler runs on the thread that posted the event.
     */
    @Subscribe
    fun onLoginCallbackEvent(event: LoginCallbackEvent) {
        val fromPage = event.fromPage
        // Repeats the after-login step of onEditClick for a login that finished through the event
        // path.
        if ("MatLibPicDetailActivity-edit" == fromPage) {
            checkLogin {
                material?.let {
                    if (it.getServerType() === ServerType.freeTemplate) {
                        MaterialEditActivity.start(it, this)
                    }
                }
            }
        } else if ("MatLibPicDetailActivity-save" == fromPage) {
            checkLogin { saveMaterial() }
        }
    }


    private fun onBackClick(view: View) {
        this.finish()
    }


    private fun onEditClick(view: View) {
        SessionManager.requireLogin(
            this@MatLibPicDetailActivity,
            "MatLibPicDetailActivity-edit",
            after = {
                checkLogin {
                    material?.let {
                        if (it.getServerType() === ServerType.freeTemplate) {
                            MaterialEditActivity.start(it, this)
                        }
                    }
                }
            })
    }
}
