/*
 * Shows device pictures in a selectable list, pages them through the view model into the adapter,
 * and routes taps to a matting picker or a detail screen depending on the select manager's handle
 * type. The image count decides whether loading starts at all, and changeFolder swaps the view
 * model's filter and reloads the same way. The confirm button saves selections through
 * MaterialSelectManager. The matting button checks VIP status or the remaining matting times
 * before launching matting. A successful matting event, received over EventBus between initViews
 * and onDestroy, reloads the list, replaces the local selection with the result file and finishes
 * the activity.
 */
package app.picture.list

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.helper.FileHelper
import app.manager.MaterialSelectManager
import app.manager.VipManager
import app.material.popup.VipLimitPopup
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MatSource
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.bean.MyMatType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.databinding.FragmentMaterialListBinding
import com.pelnemex.apowergreen.ui.material.PicDetailActivity
import com.pelnemex.apowergreen.ui.material.adapter.PictureAdapter
import miviza.BaseMiviZaFragment
import com.pelnemex.apowergreen.ui.material.fragment.PictureViewModel
import com.pelnemex.apowergreen.ui.matting.MattingActivity
import com.pelnemex.apowergreen.ui.matting.MattingChooseActivity
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.UriUtils
import event.MattingEvent
import event.MaterialSaveEvent
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.BucketInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PictureListFragment : BaseMiviZaFragment<FragmentMaterialListBinding>() {

    /**
     * Keeps the last shown VIP limit popup referenced after the remaining-times callback returns.
     */
    private var refresher: VipLimitPopup? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMaterialListBinding {
        return FragmentMaterialListBinding.inflate(inflater, container, false)
    }

    private val viewModel by viewModels<PictureViewModel>()

    override fun initViews() {
        Logger.d(TAG, "initEvent")
        // These fields are assigned first so they already hold this fragment's adapter, list and
        // views when super.initViews() runs.
        inSelectMode = true
        actionButton = binding.tvSure
        adapter = PictureAdapter()
        recyclerView = binding.recyclerView
        loadingView = binding.loading
        //显示出有多少张图片
        totalCount = FileHelper.getImageCount()
        super.initViews()
        Logger.d(TAG, "photoCount:${totalCount}")
        // With no images the first page is never requested.
        if (totalCount > 0) {
            binding.recyclerView.loadMoreFinish(false, true)
            viewModel.loadData(adapter as PictureAdapter)
        }
        // The current item count is the offset, so with 40 items loaded the next page starts at
        // 40.
        loadMoreCallback = {
            viewModel.loadData(adapter as PictureAdapter, adapter?.data?.size ?: 0)
        }
        updateActionButton()

        // The screens get an ArrayList copy of the adapter data, and position indexes into that
        // copy.
        adapter?.setOnItemChildClickListener { quickAdapter, view, position ->
            when (view.id) {
                R.id.image_view -> {
                    if (MaterialSelectManager.handleType == MatHandleType.MATTING) {
                        context?.let {
                            MattingChooseActivity.launch(
                                it,
                                ArrayList(adapter?.data ?: emptyList()),
                                position
                            )
                        }
                    } else {
                        activity?.let {
                            PicDetailActivity.start(
                                it,
                                ArrayList(adapter?.data ?: emptyList()),
                                position,
                                autoSelect
                            )
                        }

                    }
                }
            }
        }

        // When the listener reports 0, the list scrolls back to the top before refreshData() runs.
        viewModel.dataLoadFinishListener = {
            if (it == 0) {
                binding.recyclerView.scrollToPosition(0)
            }
            refreshData()
        }

        binding.apply {
            tvSure.setOnClickListener(::onSureClick)
            btnMatting.setOnClickListener(::onMattingClick)
        }

        EventBus.getDefault().register(this)
    }

    private fun onSureClick(it: View) {
        // Nothing is saved with an empty selection; otherwise the loader stays visible until
        // saveAndSend calls back.
        if (MaterialSelectManager.getSelectedCount() <= 0) return

        binding.loading.show()
        MaterialSelectManager.saveAndSend(autoSelect) {
            binding.loading.hide()
        }
    }

    override fun updateActionButton() {
        super.updateActionButton()
        // The matting row appears only while liveFloat is set, and it is fully opaque only with
        // exactly one local picture selected; with two, alpha is 0.2.
        if (MaterialSelectManager.liveFloat != null){
            binding.rlMatting.visibility = View.VISIBLE
            if (MaterialSelectManager.countLocalPics() == 1){
                binding.rlMatting.alpha = 1f
            }else{
                binding.rlMatting.alpha = 0.2f
            }
        }else{
            binding.rlMatting.visibility = View.GONE
        }
    }

    private fun onMattingClick(it: View) {
        activity?.also { act ->
            if (MaterialSelectManager.countLocalPics() == 1) {
                // VIP users skip the remaining-times check and go straight to matting with the
                // selected picture's originPath.
                if (VipManager.instance.isVip) {
                    val material = MaterialSelectManager.findLocalPic()
                    val uri = Uri.parse(material?.originPath)
                    MattingActivity.launch(uri, act)
                } else {
                    // Non-VIP users wait on a lookup of remaining matting times, with the loader
                    // shown until the callback arrives.
                    binding.loading.show()
                    //获取剩余取材
                    viewModel.getRemainMattingTimes { remain ->
                        binding.loading.hide()
                        if (remain <= 0) {
                            //弹出vip弹窗
                            ThreadUtils.runOnUiThread {
                                refresher = VipLimitPopup(act, 1)
                                refresher?.show(binding.pullRefresh)
                            }
                        } else {
                            val material = MaterialSelectManager.findLocalPic()
                            val uri = Uri.parse(material?.originPath)
                            MattingActivity.launch(uri, act)
                        }
                    }
                }
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread; failed events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMattingEvent(event: MattingEvent) {
        if (event.isSuccess) {
            Logger.d(TAG, "path:${event.path}")
            lifecycleScope.launch {
                binding.loading.show()
                //重新加载数据
                delay(200)
                viewModel.loadData(adapter as PictureAdapter)
                delay(500)

                //清空已选择的
                MaterialSelectManager.clearLocalPics()

                MaterialSelectManager.addMaterial(
                    MyMaterial(
                        UriUtils.file2Uri(File(event.path)).toString(),
                        true,
                        MaterialType.PIC.ordinal
                    ),
                    MatSource.LocalMaterial
                )
                // Once saving completes, a VIEW-type session is also cancelled before the loader
                // hides and the activity closes.
                MaterialSelectManager.saveLocalPics(MaterialSaveEvent(true)) {
                    if (MaterialSelectManager.myMatType == MyMatType.VIEW) {
                        MaterialSelectManager.cancel()
                    }
                    binding.loading.hide()
                    activity?.finish()
                }
            }
        }
    }

    fun changeFolder(folder: BucketInfo) {
        Logger.d(TAG, "changeFolder")
        // A null or empty folder path means all images: the filter is dropped and the total comes
        // from FileHelper; otherwise the folder's own count is used.
        if (folder.path.isNullOrEmpty()) {
            viewModel.filter = null
            totalCount = FileHelper.getImageCount()
        } else {
            viewModel.filter = folder
            totalCount = folder.count
        }
        // With a count of 0 no load starts and the list is emptied.
        if (totalCount > 0) {
            binding.recyclerView.loadMoreFinish(false, true)
            viewModel.loadData(adapter as PictureAdapter)
        } else {
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
        }

        updateActionButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initViews, so events stop reaching the destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val TAG = "PictureListFragment"
    }

}
