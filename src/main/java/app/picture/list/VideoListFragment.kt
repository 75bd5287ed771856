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
import app.media.BucketInfo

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
        // This value is also passed on to the detail screen when an item is opened.
        autoSelect = true
        actionButton = binding.tvSure
        adapter = VideoAdapter()
        recyclerView = binding.recyclerView
        loadingView = binding.loading
        totalCount = FileHelper.videoCount
        Logger.d(TAG, "videoCount:$totalCount")

        // Loading only begins when the count is positive.
        if (totalCount > 0) {
            viewModel.loadData(adapter as VideoAdapter)
            binding.recyclerView.loadMoreFinish(false, true)
        }
        // Load more uses the current item count as the offset, and an empty adapter starts at 0.
        loadMoreCallback = {
            viewModel.loadData(
                adapter as VideoAdapter,
                adapter?.data?.size ?: 0
            )
        }
        // A result of 0 means the first page was loaded, so the list scrolls back to the top.
        viewModel.dataLoadFinishListener = {
            if (it == 0) {
                binding.recyclerView.scrollToPosition(0)
            }
            reloadData()
        }
        updateActionButton()

        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.image_view) {
                activity?.let {
                    // The detail screen receives a copy of the current items and the tapped
                    // position.
                    com.pelnemex.apowergreen.ui.material.VideoDetailActivity.vaunch(
                        it,
                        ArrayList(adapter?.data ?: ArrayList()),
                        position,
                        autoSelect

                    )
                }
            }
        }
        viewModel.dataLoadFinishListener = {
            if (it == 0) {
                binding.recyclerView.scrollToPosition(0)
            }
            reloadData()
        }
        super.initViews()
    }

    fun changeFolder(folder: BucketInfo) {
        Logger.d(TAG, "changeFolder:${folder.mPath}")
        // An empty mPath clears the filter and uses the total video count; otherwise the count
        // comes from the folder.
        if (folder.mPath.isEmpty()) {
            viewModel.setFilter(null)
            totalCount = FileHelper.videoCount
        } else {
            viewModel.setFilter(folder)
            totalCount = folder.mCount
        }
        Logger.d(TAG, "count:$totalCount")
        if (totalCount > 0) {
            binding.recyclerView.loadMoreFinish(false, true)
            viewModel.loadData(adapter as VideoAdapter)
        }
        updateActionButton()
    }

    companion object {
        private const val TAG = "VideoListFragment"
    }

}
