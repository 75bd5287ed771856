/*
 * Shows one material library category as a three-column grid with pull-to-refresh and load-more
 * paging. The companion's start method puts the title, category id and selection flag into the
 * intent, and initData2 reads them, wires the header, list and callbacks, then starts a refresh.
 * Loading is done by the view model, which is asked to refresh or load more only while the device
 * is online. It reports back through onItemsInserted, which puts data into the adapter on the main
 * thread, and through loadState, whose callback closes the refresh header or the load-more footer.
 */
package com.pelnemex.apowergreen.ui.materiallib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnemex.apowergreen.databinding.ActivtiyMatLibCateDetailBinding
import com.pelnemex.apowergreen.ui.material.base.BaseMiviZaActivity
import com.pelnemex.apowergreen.ui.materiallib.adapter.MatLibItemAdapter
import com.pelnemex.apowergreen.widget.SearchRefreshHeader
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callback.PropertyChangedCallback

class MaterialLibCateDetailActivity : Hilt_MaterialLibCateDetailActivity<ActivtiyMatLibCateDetailBinding>() {

    /**
     * Obtained through viewModels, so it is scoped to this activity.
     */
    private val viewModel by viewModels<MaterialLibCateDetailViewModel>()

    /**
     * Read from the intent with a default of false, then given to the adapter and copied into
     * selectMode, which shows or hides the action button.
     */
    private var selectEnable = false

    /**
     * Kept so that onDestroy removes the same callback object; otherwise loadState would keep a
     * reference to a destroyed activity.
     */
    private var loadStateCallback: PropertyChangedCallback? = null

    /**
     * Runs the callback immediately or not at all. The network error layout is hidden when
     * connected and shown when offline, and an offline request is not queued for later.
     */
    private fun runWithNetwork(callback: () -> Unit) {
        if (NetWorkUtil.isConnectNet(this)) {
            binding.layoutNetWrong.rlNetError.visibility = View.GONE
            callback()
        } else {
            binding.layoutNetWrong.rlNetError.visibility = View.VISIBLE
        }
    }

    private fun initPullRefresh() {
        binding.pullRefresh.setKeepHeaderWhenRefresh(true)

        val searchRefreshHeader = SearchRefreshHeader(this)
        binding.pullRefresh.setHeaderView(searchRefreshHeader)
        binding.pullRefresh.addPtrUIHandler(searchRefreshHeader)
        binding.pullRefresh.disableWhenHorizontalMove(true)
        binding.pullRefresh.setPtrHandler(object : PtrHandler{
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                Logger.d("MaterialLibCateDetailActivity", "onRefreshBegin")
                // Records whether runWithNetwork ran the lambda. When offline no refresh is
                // requested, so the header is completed here rather than left waiting for a
                // loadState change.
                var started = false
                runWithNetwork {
                    started = true
                    viewModel.refresh()
                }
                if (!started) {
                    frame.refreshComplete()
                }
            }

            override fun checkCanDoRefresh(
                frame: PtrFrameLayout,
                content: View,
                header: View
            ): Boolean {
                // Allows a pull only when the content cannot scroll any further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header)
            }
        })

        viewModel.loadState.addOnPropertyChangedCallback(object : PropertyChangedCallback() {
            override fun onPropertyChanged() {
                Logger.d("MaterialLibCateDetailActivity", "loadStatus:" + viewModel.loadState.get())
                // status codes are set by the view model
                when (viewModel.loadState.get()) {
                    2 -> {
                        binding.pullRefresh.refreshComplete()
                    }
                    1 -> {
                        binding.pullRefresh.refreshComplete()
                        adapter?.notifyDataSetChanged()
                        binding.recyclerView.loadMoreFinish(false, true)
                    }
                    4 -> {
                        binding.recyclerView.loadMoreFinish(false, true)
                    }
                    7 -> {
                        binding.pullRefresh.refreshComplete()
                    }
                    5 -> {
                        binding.recyclerView.loadMoreError(0, "")
                    }
                    6 ->{
                        binding.recyclerView.loadMoreFinish(false, false)
                    }
                }
            }
        }.also { loadStateCallback = it })
    }

    private fun initRecyclerView() {
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(GridLayoutManager(this,3))
        binding.recyclerView.useDefaultLoadMore()
        binding.recyclerView.setLoadMoreListener {
            // Load-more waits 800 ms, then checks the network. If offline at that moment, loadMore
            // is skipped, the error layout appears and the footer reports the error.
            Handler().postDelayed({
                runWithNetwork {
                    viewModel.loadMore()
                }
                // Connectivity is checked again here, independently of the check inside
                // runWithNetwork.
                if (!NetWorkUtil.isConnectNet(this)) {
                    binding.recyclerView.loadMoreError(0, "")
                }
            }, 800)
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {
        binding.titleLayout.tvTitle.text = intent.getStringExtra("title")
        // The value is null if the extra is missing, but start always sets it.
        viewModel.categoryIds = intent.getStringExtra("id")

        selectEnable = intent.getBooleanExtra("selectEnable",false)
        // The adapter must exist before initRecyclerView runs, because that method passes the
        // current adapter field to the list.
        adapter = MatLibItemAdapter(false, true, 0, selectEnable)

        actionButton = binding.tvSure
        selectMode = selectEnable
        loadingView = binding.loading
        actionButton?.visibility = if (selectMode) View.VISIBLE else View.GONE

        initBackButton()
        initPullRefresh()
        initRecyclerView()

        // The first load goes through onRefreshBegin, so it gets the same network check as a
        // manual pull.
        binding.pullRefresh.autoRefresh()

        // Position 0 replaces the whole list; any other position inserts data at that index, for
        // example 20 after a first page of 20 items. The adapter is updated on the main thread
        // whichever thread the view model calls from.
        viewModel.onItemsInserted = { position, data ->
            this.lifecycleScope.launch {
                withContext(Dispatchers.Main){
                    if(position==0){
                        adapter?.setList(data)
                    }else{
                        adapter?.addData(position,data)
                    }
                    refreshData(true)
                }
            }
        }

        // A tap retries the refresh, and the error layout stays visible if the device is still
        // offline.
        binding.layoutNetWrong.rlNetError.setOnClickListener {
            runWithNetwork {
                viewModel.refresh()
            }
        }
        // The base initData2 runs last, after the adapter, actionButton, selectMode and
        // loadingView fields are set.
        super.initData2(savedInstanceState)
    }

    private fun initBackButton() {
        binding.titleLayout.flBack.setOnClickListener {
            finish()
        }
    }
    companion object{
        /**
         * The extra keys must match the ones initData2 reads: title, id and selectEnable.
         */
        fun start(context: Context,cateName:String, cateId: String, selectEnable:Boolean) {
            val intent = Intent(context, MaterialLibCateDetailActivity::class.java)
            intent.putExtra("title", cateName)
            intent.putExtra("id",cateId)
            intent.putExtra("selectEnable", selectEnable)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback that initPullRefresh registered. If that registration never
        // happened, the field is null and nothing is removed.
        loadStateCallback?.let { viewModel.loadState.removeOnPropertyChangedCallback(it) }
    }

    override fun createBinding(): ActivtiyMatLibCateDetailBinding {
        return ActivtiyMatLibCateDetailBinding.inflate(layoutInflater)
    }

}
