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
import jd.a_2
import jd.b_2
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callback.PropertyChangedCallback

class MaterialLibFragment(private val selectMode: Boolean = false) :
        BaseMiviZaFragment<FragmentMaterialBinding>() {

    private val viewModel: MaterialLibViewModel by viewModels()

    var adapter2: MatLibAdapter? = null
        private set

    private val lock = "lock"

    override fun initEvent() {
        // This logs the state before setSelectMode applies the constructor flag.
        Logger.d(TAG, "selectEnable:${isInSelectMode()}")
        setSelectMode(selectMode)
        if (isInSelectMode()) {
            binding.apply {
                statusBar.visibility = View.GONE
                tvSure.visibility = View.GONE
                setLoadingView(loading)
            }
            // The base event setup runs only in select mode, after the select-only views are
            // hidden.
            super.initEvent()
        }

        adapter2 = MatLibAdapter(false).apply {
            setActivity(activity)
        }

        adapter2?.setCallback {
            updateActionButton()
        }

        binding.pullRefresh.apply {
            keepHeaderWhenRefresh = true

            val header = SearchRefreshHeader(this@MaterialLibFragment.context)
            headerView = header
            e(header)
            i(true)

            setPtrHandler(object : b_2 {
                override fun a(frame: PtrFrameLayout) {
                    Logger.d(TAG, "onRefreshBegin")
                    runIfNetConnected {
                        viewModel.refresh()
                    }
                }

                override fun b(frame: PtrFrameLayout, content: View, header: View):
                        Boolean {
                    return a_2.d(frame, content, header)
                }
            })
        }

        viewModel.loadStatus.addOnPropertyChangedCallback(object : PropertyChangedCallback() {
            override fun onPropertyChanged() {
                Logger.d(TAG, "loadStatus:${viewModel.loadStatus.get()}")
                when (viewModel.loadStatus.get()) {
                    1 -> {
                        binding.pullRefresh.z()
                        adapter2?.notifyDataSetChanged()
                        binding.recyclerView.i(false, true)
                    }

                    2 -> {
                        binding.apply {
                            layoutNetWrong.rlNetError.visibility = View.VISIBLE
                            // Status 2 reuses the network error layout to show the server error
                            // text.
                            layoutNetWrong.tvNetError.text = getString(R.string.text_server_error)
                        }
                    }

                    4 -> {
                        binding.recyclerView.i(false, true)
                    }

                    5 -> {
                        binding.recyclerView.h(0, "")
                    }

                    6 -> {
                        binding.recyclerView.i(false, false)
                    }

                    7 -> {
                        binding.pullRefresh.z()
                    }
                }
            }
        })

        binding.recyclerView.apply {
            adapter = adapter2
            layoutManager = LinearLayoutManager(this@MaterialLibFragment.context, LinearLayoutManager.VERTICAL, false)
            j()
            setLoadMoreListener {
                // The no-arg Handler posts to the current thread's looper. Load-more starts 800 ms
                // after the trigger and only runs when online.
                Handler().postDelayed({
                    runIfNetConnected {
                        viewModel.loadMore()
                    }
                }, 800)
            }
        }

        binding.pullRefresh.f()

        viewModel.setOnLoadListener { index, list ->
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    synchronized(lock) {
                        // Index 0 replaces the whole list. Any other index inserts the loaded
                        // items at that position.
                        if (index == 0) {
                            adapter2?.setList(list)
                        } else {
                            adapter2?.addData(index, list)
                        }
                    }
                    // Selection flags are reapplied after the list change, so newly loaded items
                    // also reflect MaterialSelectManager.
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
        // Offline, func is skipped and the network error layout stays visible until a retry
        // succeeds.
        if (NetWorkUtil.isConnectNet(context)) {
            binding.layoutNetWrong.rlNetError.visibility = View.GONE
            func()
        } else {
            binding.layoutNetWrong.rlNetError.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        // On return to the screen, rows re-sync with MaterialSelectManager without reloading the
        // list.
        if (isInSelectMode()) {
            refreshAdapterData(false)
        }
        super.onResume()
    }

    private fun refreshAdapterData(needUpdate: Boolean) {
        val selectedData = MaterialSelectManager.materials
        // With no selections the flags already on the items are left as they are, not cleared.
        if (selectedData.isEmpty()) return
        Logger.d(TAG, "refreshAllAdapterData:$needUpdate")
        Logger.d(TAG, "adapters:${adapter2?.getItemAdapters()?.size}")
        adapter2?.getItemAdapters()?.forEach { adapter ->
            adapter.data.forEach { material ->
                material.isSelect =
                        selectedData.firstOrNull { it.originPath == material.originPath }
                                ?.let {
                                    // let returns Unit, so the result is non-null exactly when a
                                    // selected item shares this originPath. If several items
                                    // match, lastSelectedPosition ends on the last one in list
                                    // order.
                                    adapter.lastSelectedPosition = adapter.data.indexOf(material)
                                } != null
            }
            if (needUpdate) {
                adapter.setList(adapter.data)
            } else {
                // The "select" payload lets rows rebind only the selection state. setList above
                // rebuilds the whole list after new data arrives.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "select")
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): FragmentMaterialBinding {
        return FragmentMaterialBinding.inflate(inflater, container, false)
    }

    companion object {
        private const val TAG = "MaterialLibFragment"
    }

}
