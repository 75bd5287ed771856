/*
 * Shows the user's saved picture and video materials in two tab-switched fragments. The screen
 * either browses them, with a delete edit mode, or picks them for a handling flow. The shared
 * state lives in MaterialSelectManager: start() writes myMatType, handleType and the selection
 * limits, and initView, onResume and the event handlers read and rewrite them. The list fragments
 * report through an EventBus MaterialEvent, and the activity then finishes, reloads both lists or
 * asks to confirm a delete. Edit mode is toggled by the title icon, and updateEditState pushes it
 * into the manager and out to two optional callbacks.
 */
package com.pelnemex.apowergreen.ui.mymaterial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.dialog.TipDialog
import app.material.popup.MaterialChoosePopup
import app.mymaterial.fragment.MyPicListFragment
import app.mymaterial.fragment.MyVideoListFragment
import app.live.MyMaterialManager
import app.manager.MaterialSelectManager
import app.util.FileUtil
import app.util.NavigationUtil
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.bean.MyMatType
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.databinding.ActivityMyMaterialBinding
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import event.MaterialEvent
import event.MaterialSaveEvent
import analytics.Analytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyMaterialActivity : Hilt_MyMaterialActivity<ActivityMyMaterialBinding>() {

    /**
     * Both fragments are built once with the activity and reused for its whole life. onCreate
     * drops saved fragment state, so these instances are the ones added to the container.
     */
    private val picFragment = MyPicListFragment()
    private val videoFragment = MyVideoListFragment()
    /**
     * Both callbacks receive the current edit flag on every updateEditState call. onResume also
     * invokes them when an ADD flow forces edit mode on.
     */
    private var editModeListener: ((Boolean) -> Unit)? = null
    private var editModeObserver: ((Boolean) -> Unit)? = null
    private var rightTitleView: View? = null
    private var editIcon: ImageView? = null
    private var editMode: Boolean = false


    /**
     * Syncs the manager first, so handleType and the cleared selection already match the new mode
     * before the listeners run. In edit mode the icon becomes the confirm icon; otherwise it
     * becomes the pencil. editIcon is null outside VIEW mode, so the icon steps do nothing there.
     */
    private fun updateEditState() {
        syncHandleType()
        if (editMode) {
            editIcon?.setImageResource(R.drawable.ic_right)
        } else {
            editIcon?.setImageResource(R.drawable.ic_edit)
        }
        editModeListener?.invoke(editMode)
        editModeObserver?.invoke(editMode)
    }

    fun setEditModeListener(listener: ((Boolean) -> Unit)?) {
        editModeListener = listener
    }

    fun setEditModeObserver(listener: ((Boolean) -> Unit)?) {
        editModeObserver = listener
    }

    private var currentFragment: Fragment? = null

    /**
     * Starts at -1 so the first selectTab(PIC) call is not skipped by the equal-index guard.
     */
    private var currentIndex = -1

    companion object {
        /**
         * Kept in the companion rather than on the instance, so onResume can restore the caller's
         * handle type after a MATTING step has overwritten it.
         */
        private var pendingHandleType: MatHandleType = MatHandleType.NONE

        /**
         * The launch is only queued here, so the manager assignments below are in place before the
         * new screen's initView reads them.
         */
        fun start(
            activity: Activity, type: MyMatType, handleType: MatHandleType = MatHandleType.NONE,
            selectTime: Long = 0, limit: Int = 0, liveFloat: WXLiveFloat? = null
        ) {
            MaterialSelectManager.myMatType = type
            val intent = Intent(activity, MyMaterialActivity::class.java)
            activity.startActivity(intent)
            when (type) {
                MyMatType.VIEW -> {
                    // Browsing carries no handle type and starts with an empty selection.
                    pendingHandleType = MatHandleType.NONE
                    MaterialSelectManager.clearSelection()
                }

                else -> {
                    pendingHandleType = handleType
                    // Picking modes reset the manager with the caller's time, limit and float
                    // window.
                    MaterialSelectManager.reset(handleType, selectTime, limit, liveFloat)
                }
            }

        }
    }

    override fun createBinding(): ActivityMyMaterialBinding {
        return ActivityMyMaterialBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Removes the saved fragment entries before super.onCreate restores them. Without this, a
        // recreated activity would get restored fragments alongside the fresh ones setupFragments
        // adds.
        savedInstanceState?.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
            ?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MaterialSaveEvent) {
        // A successful save reloads both lists, whichever tab is visible.
        if (event.isSaveSuc) {
            picFragment.reloadData()
            videoFragment.refreshList()
        }
    }


    /**
     * For a checked event outside VIEW mode, the selection is reported and the screen either
     * closes (needEnd) or reloads. In VIEW mode, DELETE opens a confirmation, and any other type
     * reports, reloads and resets to NONE with an empty selection. An unchecked event in VIEW mode
     * only resets handleType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MaterialEvent) {
        Logger.d("MyMaterialActivity-", "event:$event")
        if (event.checked) {
            if (MaterialSelectManager.myMatType != MyMatType.VIEW) {
                reportMaterialStats()
                if (event.needEnd) {
                    finish()

                } else {
                    picFragment.reloadData()
                    videoFragment.refreshList()
                }


            } else {
                if (MaterialSelectManager.handleType == MatHandleType.DELETE) {
                    // The delete dialog is posted 50 ms later on the main handler rather than
                    // shown inside the event callback.
                    HandlerUtil.getMainHandler().postDelayed({
                        confirmDelete()
                    }, 50)
                } else {
                    reportMaterialStats()
                    picFragment.reloadData()
                    videoFragment.refreshList()
                    MaterialSelectManager.clearSelection()
                    MaterialSelectManager.handleType = MatHandleType.NONE
                }

            }
        } else {
            if (MaterialSelectManager.myMatType == MyMatType.VIEW) {
                MaterialSelectManager.handleType = MatHandleType.NONE
            }
        }


    }

    override fun initData2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        binding.titleLayout.tvTitle.text = getString(R.string.key_mineMaterial)
        // Picking modes open with editing already on; browsing opens with it off.
        editMode = MaterialSelectManager.myMatType != MyMatType.VIEW

        setupFragments()

        binding.tvTabVideo.setOnClickListener { selectTab(MaterialType.VIDEO.ordinal) }
        binding.tvTabPic.setOnClickListener { selectTab(MaterialType.PIC.ordinal) }

        binding.rlAdd.setOnClickListener {
            MaterialChoosePopup(this).show(
                binding.root,
                NavigationUtil.getNavigationBarHeight(context = this)
            )
        }
        binding.titleLayout.flBack.setOnClickListener { finish() }

        // The edit icon exists only when browsing, so picking modes never create rightTitleView or
        // editIcon.
        if (MaterialSelectManager.myMatType == MyMatType.VIEW) {
            rightTitleView = createRightTitleView()
            binding.titleLayout.rlRight.addView(rightTitleView)
        }
        // In VIEW mode, editMode is false here, so this sets handleType to NONE and clears any
        // leftover selection.
        syncHandleType()
    }

    private fun setupFragments() {
        // The picture fragment is marked current before selectTab runs, so switchFragment returns
        // at its current == target check. selectTab then only sets the tab colours and
        // currentIndex.
        currentFragment = picFragment
        supportFragmentManager.beginTransaction()
            .add(R.id.container, picFragment)
            .commitAllowingStateLoss()
        supportFragmentManager.beginTransaction()
            .add(R.id.container, videoFragment)
            .hide(videoFragment)
            .commitAllowingStateLoss()
        selectTab(MaterialType.PIC.ordinal)
    }

    /**
     * Splits the selected materials by kind and by whether originPath lies under the material
     * directory. Any type other than PIC counts as video. Example: selecting a picture under that
     * directory, a picture from elsewhere and one outside video logs picture 1/1 and video 0/1.
     * Both events are logged even when all their counts are zero.
     */
    private fun reportMaterialStats() {
        var picFromTemplate = 0
        var picFromLocal = 0
        var videoFromTemplate = 0
        var videoFromLocal = 0

        for (material in MaterialSelectManager.getMaterials()) {
            if (material.type == MaterialType.PIC.ordinal) {
                if (material.originPath.startsWith(FileUtil.getMaterialDir())) {
                    picFromTemplate++
                } else {
                    picFromLocal++
                }
            } else {
                if (material.originPath.startsWith(FileUtil.getMaterialDir())) {
                    videoFromTemplate++
                } else {
                    videoFromLocal++
                }
            }
        }

        Analytics.getInstance().logEvent("Expose_AddMaterial_Picture", HashMap<String, String>().apply {
            put("_fromtemplate", picFromTemplate.toString())
            put("_fromlocal", picFromLocal.toString())
        })
        Analytics.getInstance().logEvent("Expose_AddMaterial_Video", HashMap<String, String>().apply {
            put("_fromtemplate", videoFromTemplate.toString())
            put("_fromlocal", videoFromLocal.toString())
        })
    }

    private fun refreshEmptyState() {
        // Counts both kinds together, so the empty layout shows only when there are no pictures
        // and no videos.
        val total = MyMaterialManager.getInstance().countPictures() + MyMaterialManager.getInstance().countVideos()
        if (total == 0) {
            binding.rlEmpty.visibility = View.VISIBLE
            rightTitleView?.visibility = View.GONE
            // 空状态禁止进入删除模式
            if (MaterialSelectManager.myMatType == MyMatType.VIEW) {
                editMode = false
                MaterialSelectManager.handleType = MatHandleType.NONE
                updateEditState()
            }
        } else {
            binding.rlEmpty.visibility = View.GONE
            rightTitleView?.visibility = View.VISIBLE
        }
    }

    /**
     * The index is a MaterialType ordinal. Each branch swaps the visible fragment and highlights
     * its tab label at full white, dimming the other.
     */
    private fun selectTab(index: Int) {
        Logger.d("MyMaterialActivity-", "index:$index, current:$currentIndex")
        if (currentIndex == index) return
        when (index) {
            MaterialType.VIDEO.ordinal -> {
                switchFragment(videoFragment)
                binding.tvTabPic.setTextColor(resources.getColor(R.color.colorWhite_50))
                binding.tvTabVideo.setTextColor(resources.getColor(R.color.colorWhite))
            }

            MaterialType.PIC.ordinal -> {
                switchFragment(picFragment)
                binding.tvTabPic.setTextColor(resources.getColor(R.color.colorWhite))
                binding.tvTabVideo.setTextColor(resources.getColor(R.color.colorWhite_50))
            }
        }
        currentIndex = index
    }

    private fun syncHandleType() {
        // Only browsing maps edit mode onto handleType (DELETE when editing, NONE otherwise). Both
        // branches clear the selection, so toggling the icon discards earlier picks.
        if (MaterialSelectManager.myMatType == MyMatType.VIEW) {
            if (editMode) {
                MaterialSelectManager.handleType = MatHandleType.DELETE
                MaterialSelectManager.clearSelection()
            } else {
                MaterialSelectManager.handleType = MatHandleType.NONE
                MaterialSelectManager.clearSelection()
            }
        }
        Logger.d("MyMaterialActivity-", "handleType:${MaterialSelectManager.handleType}")
    }


    override fun onResume() {
        super.onResume()
        Logger.d(
            "MyMaterialActivity-",
            "onResume:myMatType:${MaterialSelectManager.myMatType.name}, handleType:${MaterialSelectManager.handleType}"
        )
        // Coming back from a MATTING step in HANDLE mode restores the handle type that was passed
        // to start().
        if (MaterialSelectManager.myMatType == MyMatType.HANDLE
            && MaterialSelectManager.handleType == MatHandleType.MATTING) {
            MaterialSelectManager.handleType = pendingHandleType
        }
        if (MaterialSelectManager.myMatType == MyMatType.HANDLE
            && MaterialSelectManager.handleType == MatHandleType.ADD) {
            // Sets the flag and notifies the listeners directly, without updateEditState. Outside
            // VIEW mode, syncHandleType would change nothing anyway.
            editMode = true
            editModeListener?.invoke(true)
            editModeObserver?.invoke(editMode)
        }
        // Re-checked on every resume because materials may have been added or removed while
        // another screen was in front.
        refreshEmptyState()
        MyMaterialManager.getInstance().refreshIfStale()

    }

    private fun confirmDelete() {
        // With nothing selected, no dialog appears.
        if (MaterialSelectManager.getMaterials().isEmpty()) {
            return
        }
        val deleteDialog = TipDialog()
        deleteDialog.title = ""
        deleteDialog.content = getString(R.string.key_catg_myMatDeleteContent)
        deleteDialog.rightText = getString(R.string.key_catg_myMatDeleteSure)
        deleteDialog.leftText = getString(R.string.key_catg_myMatDeleteCancel)
        deleteDialog.show(supportFragmentManager, "DeleteDialog")
        // Deletion runs only on the right button. Both fragments drop their selected items, then
        // the selection is cleared and the empty check may end edit mode.
        deleteDialog.setRightCallback {
            Logger.d("MyMaterialActivity-", "delete list")
            picFragment.deleteSelected()
            videoFragment.deleteSelected()

            MaterialSelectManager.clearSelection()
            refreshEmptyState()
        }
        deleteDialog.setLeftCallback {
            Logger.d("MyMaterialActivity-", "left click")
        }
    }

    private fun switchFragment(target: androidx.fragment.app.Fragment) {
        val current = currentFragment
        if (current == null) {
            currentFragment = MyPicListFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, currentFragment!!)
                .commitAllowingStateLoss()
            return
        }
        if (current == target) return

        // A fragment is added the first time it is switched to and only shown afterwards. Hidden
        // fragments stay added, so each list keeps its state across tab changes.
        if (!target.isAdded) {
            supportFragmentManager.beginTransaction()
                .hide(current)
                .add(R.id.container, target)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager.beginTransaction()
                .hide(current)
                .show(target)
                .commitAllowingStateLoss()
        }
        currentFragment = target
    }

    private fun createRightTitleView(): View {
        val layout = LayoutInflater.from(this)
            .inflate(R.layout.view_my_mat_right, null, false)
        editIcon = layout.findViewById(R.id.iv_edit)
        editIcon?.setOnClickListener {
            editMode = !editMode
            updateEditState()
        }
        return layout
    }

    /**
     * Replaces the view whose visibility refreshEmptyState toggles. It does not add the view to
     * the title bar.
     */
    fun setRightTitleView(view: View?) {
        rightTitleView = view
    }

    fun isEditing(): Boolean {
        return editMode
    }
}
