/*
 * Shows the user's saved videos in a list whose item 0 is an add entry rather than a video.
 * initViews hands the binding's views and a MyVideoAdapter to the base fragment, then loads the
 * first page through the view model. Each finished load fires dataLoadFinishListen, which
 * refreshes the list and the action button. The host activity's edit-mode observer toggles
 * selection. refreshList reloads on request from outside.
 */
package app.mymaterial.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.live.MyMaterialManager
import app.manager.MaterialSelectManager
import miviza.BaseMiviZaFragment
import app.material.popup.MaterialChoosePopup
import app.util.NavigationUtil
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.databinding.FragmentMaterialListBinding
import com.pelnemex.apowergreen.ui.material.VideoDetailActivity
import com.pelnemex.apowergreen.ui.mymaterial.MyMaterialActivity
import com.pelnemex.apowergreen.ui.mymaterial.adapter.MyVideoAdapter
import com.pelnemex.apowergreen.ui.mymaterial.fragment.MyVideoListViewModel
import com.pelnemex.common.logger.Logger

class MyVideoListFragment : BaseMiviZaFragment<FragmentMaterialListBinding>() {
    companion object {
        const val TAG = "MyVideoListFragment"
    }

    /**
     * Set in initViews from the host activity.
     */
    private var materialActivity: MyMaterialActivity? = null


    /**
     * Scoped to this fragment, so it survives configuration changes with it.
     */
    private val viewModelDelegate by viewModels<MyVideoListViewModel>()

    fun refreshList() {
        // Needs initViews to have run first; the cast throws if adapter is still null.
        viewModelDelegate.loadData(adapter as MyVideoAdapter)
        updateActionButton()
    }

    /**
     * 初始化控件
     */
    override fun initViews() {
        Logger.d(TAG, "initEvent")
        actionButton = binding.tvSure
        adapter = MyVideoAdapter()
        recyclerView = binding.recyclerView
        loadingView = binding.loading
        // The add entry at index 0 is one of the adapter's items, so it counts toward the total.
        totalCount = MyMaterialManager.getInstance().countVideos() + 1
        // The cast throws if the fragment is hosted by any other activity.
        materialActivity = activity as MyMaterialActivity
        materialActivity?.setEditModeObserver { isEnable ->
            adapter?.selectable = isEnable
            inSelectMode = isEnable
            refreshData(false)
            updateActionButton()
        }
        // Applies the current edit state now, so a fragment created while editing starts in select
        // mode.
        val enable = materialActivity?.isEditing() ?: false
        adapter?.selectable = enable
        inSelectMode = enable
        viewModelDelegate.loadData(adapter as MyVideoAdapter)
        // Not empty, more to load.
        binding.recyclerView.loadMoreFinish(false, true)
        // Each further page uses the adapter's current item count as its offset, or 0 when there
        // is no data.
        loadMoreCallback = {
            val start = adapter?.data?.size ?: 0
            viewModelDelegate.loadData(adapter as MyVideoAdapter, start)
        }
        // When the callback gets 0, the list scrolls back to the top before refreshing.
        viewModelDelegate.dataLoadFinishListen = {
            if (it == 0) {
                binding.recyclerView.scrollToPosition(0)
            }
            refreshData()
            updateActionButton()
        }
        updateActionButton()

        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.image_view) {
                activity?.let {
                    // the first item is the "add" entry, not a video
                    val list = ArrayList(adapter?.data ?: listOf())
                    list.removeAt(0)
                    // Removing the add entry shifts indices by one, so tapping position 3 opens
                    // the video at index 2.
                    VideoDetailActivity.start(it, list, position - 1, isFromMyMat = true)
                }
                return@setOnItemChildClickListener
            }
        }

        adapter?.setOnItemClickListener { _, _, position ->
            when (position) {
                // Only the add entry reacts to a plain tap, and only when not in delete handling.
                // Other positions do nothing here.
                0 -> if (MaterialSelectManager.handleType != MatHandleType.DELETE) {
                    val activity = activity
                    if (activity != null && activity is AppCompatActivity) {
                        MaterialChoosePopup(
                            activity,
                            MaterialType.VIDEO
                        ).show(
                            binding.root,
                            NavigationUtil.getNavigationBarHeight(context = activity)
                        )
                    }
                    return@setOnItemClickListener
                }
            }
        }
        refreshData()
        // The base setup runs last, after every field above has been assigned.
        super.initViews()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMaterialListBinding {
        // Passes false because the fragment framework attaches the returned view itself.
        return FragmentMaterialListBinding.inflate(inflater, container, false)
    }
}
