/*
 * Shows a material list in a pull-to-refresh RecyclerView whose pages come from
 * MaterialLibViewModel, and keeps each row's selection mark in step with MaterialSelectManager.
 * initViews wires everything up: the pull handler and the load-more listener call the view model
 * only when the network is up, and the view model answers in two ways. It reports a load status
 * that drives the header and footer, and it hands back data through the load listener, which fills
 * the adapter and then reapplies selections. onResume and onDestroyView keep that wiring in step
 * with the view's lifecycle.
 */
package com.pelnemex.apowergreen.ui.materiallib

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.databinding.FragmentMaterialBinding
import com.pelnemex.apowergreen.ui.materiallib.adapter.MatLibAdapter
import com.pelnemex.apowergreen.widget.SearchRefreshHeader
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import miviza.BaseMiviZaFragment
import app.manager.MaterialSelectManager
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callback.PropertyChangedCallback
import org.greenrobot.eventbus.EventBus

/**
 * selectMode is copied into the base class's inSelectMode at the start of initViews; only that
 * copy is read afterwards.
 */
class MaterialLibFragment(private val selectMode: Boolean = false) :
        BaseMiviZaFragment<FragmentMaterialBinding>() {

    private val viewModel: MaterialLibViewModel by viewModels()

    /**
     * Readable from outside, but only this fragment assigns it; it stays null until initViews
     * runs.
     */
    var matLibAdapter: MatLibAdapter? = null
        private set

    /**
     * The monitor around adapter list changes in the load listener.
     */
    private val lock = "lock"

    /**
     * Kept so onDestroyView can detach the same callback object from the view model's status.
     */
    private var loadStatusCallback: PropertyChangedCallback? = null

    override fun initViews() {
        // This logs the state before inSelectMode takes the constructor flag.
        Logger.d(TAG, "selectEnable:$inSelectMode")
        // The select-mode branch hides the status bar and the confirm text before the base class
        // sets up its own views.
        inSelectMode = selectMode
        if (inSelectMode) {
            binding.apply {
                statusBar.visibility = View.GONE
                tvSure.visibility = View.GONE
                loadingView = loading
            }
            super.initViews()
        }

        matLibAdapter = MatLibAdapter(false).apply {
            this.activity = this@MaterialLibFragment.activity
        }

        // Any change in the adapter refreshes the action button.
        matLibAdapter?.callback = {
            updateActionButton()
        }

        binding.pullRefresh.apply {
            isKeepHeaderWhenRefresh = true

            val header = SearchRefreshHeader(requireContext())
            headerView = header
            addPtrUIHandler(header)
            disableWhenHorizontalMove(true)

            // The network is checked twice: once to start a refresh and once to end the header at
            // once when offline, so it never keeps spinning with no request running.
            setPtrHandler(object : PtrHandler {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    Logger.d(TAG, "onRefreshBegin")
                    runIfNetConnected {
                        viewModel.refresh()
                    }
                    if (!NetWorkUtil.isConnectNet(context)) {
                        frame.refreshComplete()
                    }
                }

                // A pull starts only when the list content cannot scroll further down, that is,
                // when it sits at its top.
                override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View):
                        Boolean {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                }
            })
        }

        viewModel.getLoadStatus().addOnPropertyChangedCallback(object : PropertyChangedCallback() {
            override fun onPropertyChanged() {
                Logger.d(TAG, "loadStatus:${viewModel.getLoadStatus().get()}")
                // Status 1 ends the refresh and redraws the rows; 2 also shows the error layout
                // with the server error text; 4 and 6 end load-more with different final flags; 5
                // marks load-more failed; 7 only ends the refresh. Any other value does nothing.
                when (viewModel.getLoadStatus().get()) {
                    1 -> {
                        binding.pullRefresh.refreshComplete()
                        matLibAdapter?.notifyDataSetChanged()
                        binding.recyclerView.loadMoreFinish(false, true)
                    }

                    2 -> {
                        binding.pullRefresh.refreshComplete()
                        binding.apply {
                            layoutNetWrong.rlNetError.visibility = View.VISIBLE
                            layoutNetWrong.tvNetError.text = getString(R.string.text_server_error)
                        }
                    }

                    4 -> {
                        binding.recyclerView.loadMoreFinish(false, true)
                    }

                    5 -> {
                        binding.recyclerView.loadMoreError(0, "")
                    }

                    6 -> {
                        binding.recyclerView.loadMoreFinish(false, false)
                    }

                    7 -> {
                        binding.pullRefresh.refreshComplete()
                    }
                }
            }
        }.also { loadStatusCallback = it })

        binding.recyclerView.apply {
            setAdapter(matLibAdapter)
            setLayoutManager(LinearLayoutManager(this@MaterialLibFragment.context, LinearLayoutManager.VERTICAL, false))
            useDefaultLoadMore()
            setLoadMoreListener {
                // Load-more runs 800 ms after the trigger; offline, the footer is set to its error
                // state instead of loading.
                Handler().postDelayed({
                    runIfNetConnected {
                        viewModel.loadMore()
                    }
                    if (!NetWorkUtil.isConnectNet(context)) {
                        binding.recyclerView.loadMoreError(0, "")
                    }
                }, 800)
            }
        }

        // This starts the first load through onRefreshBegin, without a pull from the user.
        binding.pullRefresh.autoRefresh()

        // Index 0 replaces the whole list; any other index inserts the new items at that position.
        viewModel.setOnLoadListener { index, list ->
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    synchronized(lock) {
                        if (index == 0) {
                            matLibAdapter?.setList(list)
                        } else {
                            matLibAdapter?.addData(index, list)
                        }
                    }
                    // After a short pause, selection flags are reapplied to the new items.
                    delay(50)
                    refreshAdapterData(true)
                }
            }
        }

        binding.layoutNetWrong.rlNetError.setOnClickListener {
            // 没有网络时点击屏幕重新刷新
            runIfNetConnected {
                viewModel.refresh()
            }
        }

    }

    /**
     * 仅在联网的情况下执行 func
     */
    private fun runIfNetConnected(func: () -> Unit) {
        if (NetWorkUtil.isConnectNet(context)) {
            binding.layoutNetWrong.rlNetError.visibility = View.GONE
            func()
        } else {
            binding.layoutNetWrong.rlNetError.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        if (inSelectMode) {
            // Returning to this screen picks up selections changed elsewhere without replacing the
            // rows.
            refreshAdapterData(false)
        }
        super.onResume()
    }

    /**
     * An item is marked selected when some entry in the manager has the same originPath. For
     * example, if item 2 of an inner adapter matches, it gets isSelect true and
     * lastSelectedPosition becomes 2; when several items match, the last one wins.
     */
    private fun refreshAdapterData(needUpdate: Boolean) {
        val selectedData = MaterialSelectManager.getMaterials()
        // After a load with no selections the fresh items need no flags; on return to the screen
        // an empty selection still clears the flags left from before.
        if (selectedData.isEmpty() && needUpdate) return
        Logger.d(TAG, "refreshAllAdapterData:$needUpdate")
        Logger.d(TAG, "adapters:${matLibAdapter?.itemAdapters?.size}")
        matLibAdapter?.itemAdapters?.forEach { adapter ->
            adapter.data.forEach { material ->
                material.isSelect =
                        selectedData.firstOrNull { it.originPath == material.originPath }
                                ?.let {
                                    // let yields Unit, which is never null, so the comparison is
                                    // true exactly when a match was found.
                                    adapter.lastSelectedPosition = adapter.data.indexOf(material)
                                } != null
            }
            // True resets the list on every inner adapter; false sends only a "select" payload
            // over all items, so rows rebind just their selection state.
            if (needUpdate) {
                adapter.setList(adapter.data)
            } else {
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "select")
            }
        }
    }

    override fun onDestroyView() {
        // The rows' adapter and the status callback serve this view only.
        matLibAdapter?.let { EventBus.getDefault().unregister(it) }
        loadStatusCallback?.let { viewModel.getLoadStatus().removeOnPropertyChangedCallback(it) }
        super.onDestroyView()
    }

    /**
     * The binding is created without attaching it to the container, so the fragment's view system
     * adds the root view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): FragmentMaterialBinding {
        return FragmentMaterialBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val TAG = "MaterialLibFragment"
    }

}
