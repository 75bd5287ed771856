// BaseQuickAdapter.data only has an internal setter
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnemex.apowergreen.ui.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.databinding.FragmentHomeBinding
import com.pelnemex.apowergreen.ui.home.adapter.HomeItemAdapter
import com.pelnemex.apowergreen.ui.room.LiveRoomActivity
import com.pelnemex.apowergreen.ui.web.WebActivity
import com.pelnemex.common.PermissionsChecker
import com.pelnemex.common.logger.Logger
import app.ui.BaseBindingFragment
import app.util.NavigationUtil
import app.util.PermissionUtil
import app.util.UrlConfig
import app.manager.SessionManager
import app.live.WXLiveRoomManager
import app.dialog.RenameDialog
import app.material.popup.HomeMorePopup
import event.LoginCallbackEvent
import analytics.Analytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import widget.OnInterceptTouchEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Observer

/**
 * Home screen that lists the saved live rooms in a two-column grid. A long press on a room puts
 * the adapter into delete mode, and a tap outside an item takes it out again. When the login state
 * changes, the list reloads or the "new plan" flow carries on.
 */
@Suppress("DEPRECATION")
class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {
    /**
     * True when the current touch began on an item in delete mode; cleared as a touch begins or after a delete.
     */
    var deleteMode = false// 点击删除后重置为false
    /**
     * Popup for the room whose more button was tapped last; each tap replaces it with a new popup
     * for that room.
     */
    private var moreMenu: HomeMorePopup? = null
    /**
     * The adapter's data list is assigned directly here and in onResume, which the file-level
     * suppression permits, and is replaced through setList in the login observer.
     */
    var adapter = HomeItemAdapter()
    val viewModel: HomeViewModel by viewModels()

    companion object {}

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // First load of the list; onResume loads it again after a short delay.
        adapter.data = viewModel.loadLiveRooms()
        binding.recyclerView.adapter = adapter
        // A room opens only if the camera permission check returns true; when it returns false,
        // this listener starts nothing.
        adapter.setOnItemClickListener { _, _, position ->
            if (PermissionUtil.requestPermission(
                    activity as AppCompatActivity,
                    Manifest.permission.CAMERA,
                    "keyPermissionCamera"
                )
            ) {
                Analytics.getInstance().logEvent("Click_homepage_MyPlan")
                startActivity(
                    Intent(
                        context,
                        LiveRoomActivity::class.java
                    ).apply {
                        Logger.d("HomeFragment", "data:" + adapter.data[position])
                        // The LiveRoomActivity receives the room's wxLiveRoomId under the "id"
                        // extra.
                        putExtra("id", adapter.data[position].wxLiveRoomId)
                    }
                )
            }
        }
        // Lets a tap outside the items leave delete mode. ACTION_DOWN clears deleteMode so that
        // only the item touch listener can set it during this gesture. On ACTION_UP in delete
        // mode, returning false lets a touch that began on an item go through, such as a tap on
        // its delete icon. Any other tap turns delete mode off, redraws every item and returns
        // true, so the tap is consumed and opens no room.
        binding.rlContent.mOnInterceptTouchEventListener = (object : OnInterceptTouchEventListener {
            override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
                ev?.let {
                    // 处理触摸事件
                    if (it.action == MotionEvent.ACTION_DOWN) deleteMode = false
                    if (it.action == MotionEvent.ACTION_UP && adapter.isDeleteMode) {
                        if (deleteMode) {
                            return false
                        }
                        adapter.isDeleteMode = false
                        // The "delete" payload covers every item, so each item rebinds to match
                        // the new mode.
                        adapter.notifyItemRangeChanged(0, adapter.data.size, "delete")
                        return true
                    }
                }
                return false
            }
        })
        adapter.setOnItemLongClickListener { _, _, _ ->
            adapter.isDeleteMode = true
            adapter.notifyItemRangeChanged(0, adapter.data.size, "delete")
            // Setting this flag stops rlContent from running its intercept check for the rest of
            // the long-press gesture. Without it, the ACTION_UP that ends the long press would
            // reach the interceptor and switch delete mode off at once. Returning true consumes
            // the long press, so no item click follows.
            binding.rlContent.requestDisallowInterceptTouchEvent(true)
            true
        }
        // Marks that the touch began on an item while in delete mode; returning false lets the
        // item still handle the touch as usual.
        adapter.touchListener = { _, _ ->
            if (adapter.isDeleteMode) {
                deleteMode = true
            }
            false
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_delete) {
                // The room is deleted from storage before its row is removed, and refreshData then
                // switches to the empty view if the list is now empty.
                WXLiveRoomManager.deleteRoom(adapter.data[position])
                adapter.removeAt(position)
                refreshData()
                deleteMode = false
                // Emptiness is checked by reloading from the view model, not from the adapter.
                // When no rooms are left, delete mode is turned off so the next room added does
                // not appear in delete mode.
                if (viewModel.loadLiveRooms().isEmpty()) {
                    adapter.isDeleteMode = false
                }
            }
            if (view.id == R.id.ll_more) {
                // The popup is bound to the tapped room; it stays null when the fragment has no
                // activity, and then nothing is shown.
                moreMenu = activity?.let { HomeMorePopup( adapter.data[position], it) }
                moreMenu?.apply {
                    setRenameListener {
                        RenameDialog().apply {
                            title = this@HomeFragment.getString(R.string.key_catg_inputName)
                            hint = this@HomeFragment.getString(R.string.key_liveRoomTitle)
                            name = adapter.data[position].roomName
                            // The rename changes the room object in place, saves it and redraws
                            // the whole list.
                            callback = { name ->
                                adapter.data[position].roomName = name
                                WXLiveRoomManager.saveRoom(adapter.data[position])
                                adapter.notifyDataSetChanged()
                            }
                            this@HomeFragment.activity?.supportFragmentManager?.let { show(it, "more") }
                        }
                    }
                    // Runs the same delete steps as the delete icon.
                    setDeleteListener {
                        WXLiveRoomManager.deleteRoom(adapter.data[position])
                        adapter.removeAt(position)
                        refreshData()
                        deleteMode = false
                        if (viewModel.loadLiveRooms().isEmpty()) {
                            adapter.isDeleteMode = false
                        }
                    }
                    // The popup is placed using the navigation bar height as an offset.
                    showPopup(binding.rlContent, NavigationUtil.getNavigationBarHeight(activity = this@HomeFragment.activity))
                }
            }
        }

        binding.llTutorial.setOnClickListener {
            Analytics.getInstance().logEvent("Click_HomePage_Tutorial")
            // The tutorial page opens in WebActivity, with its URL and title passed under
            // "url_key" and "title_key".
            startActivity(Intent(GlobalApplication.context, WebActivity::class.java).apply {
                putExtra("url_key", UrlConfig.getTutorialUrl())
                putExtra("title_key",getString(R.string.key_homeTutorialTitle))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        binding.tvCreatePlan.setOnClickListener {
            createNewPlan()
        }

        binding.ivAddBtn.setOnClickListener {
            createNewPlan()
        }
        // The empty view is set once the first data is in. The isRegistered check keeps this
        // fragment from being registered on the EventBus twice if initViews runs again.
        refreshData()
        SessionManager.addObserver(loginObserver)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * The observer and the EventBus subscription last until onDestroy, not until the view is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        SessionManager.deleteObserver(loginObserver)
        EventBus.getDefault().unregister(this)
    }

    /**
     * SessionManager notifies this observer when the login state changes; setList then replaces
     * the adapter's data with a fresh load.
     */
    private val loginObserver = Observer { _, _ ->
        Logger.d("HomeFragment", "login update")
        adapter.setList(viewModel.loadLiveRooms())
    }

    override fun onResume() {
        super.onResume()
        Logger.d("HomeFragment", "onResume")
        // Waits 500 ms on the IO dispatcher, then reloads and redraws on the UI thread. If the
        // fragment has no activity by then, this step is skipped.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                delay(500)
                activity?.runOnUiThread {
                    adapter.data = viewModel.loadLiveRooms()
                    adapter.notifyDataSetChanged()
                    refreshData()
                }
            }
        }
    }

    /**
     * With one or more rooms, the list and the add button are shown. With zero rooms, the empty
     * image, the hint and the create-plan button are shown instead.
     */
    private fun refreshData() {
        Logger.d("HomeFragment", "refreshData:" + adapter.data.size)
        if (adapter.data.size > 0) {
            binding.noneImageView.visibility = View.GONE
            binding.tvNoneHint.visibility = View.GONE
            binding.tvCreatePlan.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            binding.ivAddBtn.visibility = View.VISIBLE
        } else {
            binding.noneImageView.visibility = View.VISIBLE
            binding.tvNoneHint.visibility = View.VISIBLE
            binding.tvCreatePlan.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.ivAddBtn.visibility = View.GONE
        }
    }

    private fun createNewPlan() {
        Analytics.getInstance().logEvent("Click_homepage_NewPlan")

        activity?.let {
            // "HomeFragment" is the source tag that onLoginCallbackEvent matches to continue this
            // flow after login.
            SessionManager.requireLogin(it, "HomeFragment", "homepage") {
                openLiveRoom()
            }
        }
    }

    private fun openLiveRoom() {
        Logger.d("HomeFragment", "loginCallback")
        // The permission is requested through the fragment, so its result comes back to
        // onRequestPermissionsResult below.
        if (PermissionUtil.requestFragmentPermission(
                this,
                Manifest.permission.CAMERA,
                "keyPermissionCamera"
            )
        ) {
            startActivity(
                Intent(
                    context,
                    LiveRoomActivity::class.java
                )
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any permission result with the camera granted opens a new live room with no "id" extra;
        // requestCode is not checked.
        if (!PermissionsChecker.lacksPermission(context, Manifest.permission.CAMERA)) {
            startActivity(Intent(context, LiveRoomActivity::class.java))
        }
    }

    @Subscribe
    fun onLoginCallbackEvent(event: LoginCallbackEvent) {
        // Only login callbacks tagged "HomeFragment" go on to open a live room; events from other
        // pages are ignored.
        if (event.fromPage == "HomeFragment") {
            openLiveRoom()
        }
    }

}
