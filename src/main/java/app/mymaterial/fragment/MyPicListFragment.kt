/*
 * Shows the user's saved pictures in a paged list whose first item is an "add" entry. It also
 * mirrors the host activity's edit mode into the adapter's selection state. MyPicListViewModel
 * fills MyPicAdapter page by page and calls back through dataLoadFinishListen, which redraws the
 * list and the action button. Tapping a picture opens a preview of every loaded picture. Tapping
 * the add entry opens a chooser popup. A MaterialAsyncSaveEvent from EventBus makes the view model
 * refresh the adapter.
 */
package app.mymaterial.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import miviza.BaseMiviZaFragment
import app.live.MyMaterialManager
import app.manager.MaterialSelectManager
import app.material.popup.MaterialChoosePopup
import app.util.NavigationUtil
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.databinding.FragmentMaterialListBinding
import com.pelnemex.apowergreen.ui.material.PicDetailActivity
import com.pelnemex.apowergreen.ui.mymaterial.MyMaterialActivity
import com.pelnemex.apowergreen.ui.mymaterial.adapter.MyPicAdapter
import com.pelnemex.apowergreen.ui.mymaterial.fragment.MyPicListViewModel
import com.pelnemex.common.logger.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import event.MaterialAsyncSaveEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyPicListFragment : BaseMiviZaFragment<FragmentMaterialListBinding>() {
    private val viewModel: MyPicListViewModel by viewModels()

    /**
     * Assigned in initViews by casting the host activity, so the cast throws unless this fragment
     * sits inside MyMaterialActivity.
     */
    lateinit var myMaterialActivity: MyMaterialActivity

    override fun initViews() {
        actionButton = binding.tvSure
        recyclerView = binding.recyclerView
        loadingView = binding.loading
        adapter = MyPicAdapter()
        // The add entry at index 0 is one of the adapter's items, so it counts toward the total.
        totalCount = MyMaterialManager.getInstance().countPictures() + 1
        myMaterialActivity = activity as MyMaterialActivity
        // On every edit-mode toggle, the adapter's selectable flag and inSelectMode are kept
        // equal, then the list and the action button are redrawn.
        myMaterialActivity.setEditModeListener { isInEditMode ->
            adapter?.selectable = isInEditMode
            inSelectMode = isInEditMode
            refreshData(false)
            updateActionButton()
        }
        // The current mode is read directly here, so the list matches it before any toggle
        // happens.
        adapter?.selectable = myMaterialActivity.isEditing()
        inSelectMode = myMaterialActivity.isEditing()

        // Both branches start loading from the first page. loadMoreFinish runs first only when at
        // least one picture is stored. For example, zero pictures gives a totalCount of 1 and
        // skips it.
        if (totalCount > 1) {
            binding.recyclerView.loadMoreFinish(false, true)
            viewModel.loadData(adapter as MyPicAdapter)
        } else {
            viewModel.loadData(adapter as MyPicAdapter)
        }

        // The current item count is passed as the offset, and it includes the add entry. With the
        // add entry plus 20 pictures loaded, the next page is requested from 21.
        loadMoreCallback = {
            viewModel.loadData(
                this.adapter as MyPicAdapter, this.adapter?.data?.size ?: 0
            )
        }
        // A value of 0 from the view model scrolls back to the top before the redraw.
        viewModel.dataLoadFinishListen = {
            if (it == 0) {
                binding.recyclerView.scrollToPosition(0)
            }
            Logger.d(TAG, "dataLoadFinishListen")
            refreshData()
            updateActionButton()
        }

        updateActionButton()


        adapter?.setOnItemChildClickListener { baseAdapter, view, position ->
            onItemChildClick(baseAdapter, view, position)
        }

        adapter?.setOnItemClickListener { baseAdapter, view, position ->
            onItemClick(baseAdapter, view, position)
        }

        // Runs after the action button, views, adapter and totalCount above have been assigned.
        super.initViews()


        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentMaterialListBinding {
        return FragmentMaterialListBinding.inflate(inflater, container, false)
    }

    /**
     * Starts again from the first page, since no offset is passed.
     */
    fun reloadData() {
        Logger.d(TAG, "reloadData")
        viewModel.loadData(adapter as MyPicAdapter)
        updateActionButton()
    }

    private fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int,) {
        Logger.d(TAG, " pos:$position")
        when (view.id) {
            R.id.image_view -> {
                activity?.let {
                    // The first item is the "add" entry, so it is left out of the preview list
                    val list = ArrayList(this.adapter?.data.orEmpty()).also { list ->
                        list.removeAt(0)
                    }
                    // The index shifts down by one because the add entry was removed. Tapping
                    // position 3 opens the preview at index 2.
                    PicDetailActivity.start(it, list, position - 1, isFromMyMat = true)
                }
            }
        }
    }

    private fun onItemClick(
        baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int,
    ) {
        // Position 0 is the add entry. The chooser opens only while the handle type is not DELETE.
        if (position == 0 && MaterialSelectManager.handleType != MatHandleType.DELETE) {
            activity?.let {
                if (getActivity() is AppCompatActivity)
                    MaterialChoosePopup(it as AppCompatActivity).show(binding.root, NavigationUtil.getNavigationBarHeight(context = activity))
            }
        }
    }

    @Subscribe
    fun onEvent(event: MaterialAsyncSaveEvent) {
        // A finished async save triggers refreshData on the current adapter rather than a fresh
        // first-page load.
        viewModel.refreshData(this.adapter as MyPicAdapter)
    }

    companion object {
        private const val TAG = "MyPicListFragment"
    }
}
