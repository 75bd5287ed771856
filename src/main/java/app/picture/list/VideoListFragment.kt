/*
 * Shows the device's videos as a selectable, paged list, optionally filtered by folder, and opens
 * a detail screen when a thumbnail is tapped. initViews hands the binding's views and a
 * VideoAdapter to the base fragment's shared fields and sets the total count. It then wires
 * VideoViewModel loads to load-more and to a finish listener that refreshes the list. changeFolder
 * swaps the view model's filter and count, then reloads or empties the list.
 */
package app.picture.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.helper.FileHelper
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.databinding.FragmentMaterialListBinding
import com.pelnemex.apowergreen.ui.material.adapter.VideoAdapter
import com.pelnemex.apowergreen.ui.material.fragment.VideoViewModel
import com.pelnemex.common.logger.Logger
import miviza.BaseMiviZaFragment
import media.BucketInfo

class VideoListFragment : BaseMiviZaFragment<FragmentMaterialListBinding>() {
    private val viewModel: VideoViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMaterialListBinding {
        return FragmentMaterialListBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        Logger.d(TAG, "initEvent")
        inSelectMode = true
        actionButton = binding.tvSure
        adapter = VideoAdapter()
        recyclerView = binding.recyclerView
        loadingView = binding.loading
        // The total count decides whether the first page is loaded at all; with zero the list is
        // left empty.
        totalCount = FileHelper.getVideoCount()
        Logger.d(TAG, "videoCount:$totalCount")

        if (totalCount > 0) {
            viewModel.loadData(adapter as VideoAdapter)
            binding.recyclerView.loadMoreFinish(false, true)
        }
        // Each further page starts at the number of items already in the adapter, or 0 when there
        // is no adapter or data.
        loadMoreCallback = {
            viewModel.loadData(
                adapter as VideoAdapter,
                adapter?.data?.size ?: 0
            )
        }
        // When a load reports 0, the list scrolls back to the top before refreshing.
        viewModel.dataLoadFinishListen = {
            if (it == 0) {
                binding.recyclerView.scrollToPosition(0)
            }
            refreshData()
        }
        updateActionButton()

        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.image_view) {
                activity?.let {
                    // Passes a copy of the current adapter items with the tapped position and
                    // autoSelect, so the detail screen does not share the adapter's own list.
                    com.pelnemex.apowergreen.ui.material.VideoDetailActivity.start(
                        it,
                        ArrayList(adapter?.data ?: ArrayList()),
                        position,
                        autoSelect

                    )
                }
            }
        }
        viewModel.dataLoadFinishListen = {
            if (it == 0) {
                binding.recyclerView.scrollToPosition(0)
            }
            refreshData()
        }
        // Base setup runs last, after every shared field above has been assigned.
        super.initViews()
    }

    fun changeFolder(folder: BucketInfo) {
        Logger.d(TAG, "changeFolder:${folder.path}")
        // An empty path clears the filter and uses the total video count; otherwise the count
        // comes from the folder.
        if (folder.path.isNullOrEmpty()) {
            viewModel.filter = null
            totalCount = FileHelper.getVideoCount()
        } else {
            viewModel.filter = folder
            totalCount = folder.count
        }
        Logger.d(TAG, "count:$totalCount")
        // With no videos the adapter data is cleared and redrawn instead of loading, so an empty
        // folder shows an empty list.
        if (totalCount > 0) {
            binding.recyclerView.loadMoreFinish(false, true)
            viewModel.loadData(adapter as VideoAdapter)
        } else {
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
        }
        updateActionButton()
    }

    companion object {
        private const val TAG = "VideoListFragment"
    }

}
