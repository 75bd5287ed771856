/*
 * Base fragment for a four-column material grid whose selection lives in the shared
 * MaterialSelectManager, with one action button reflecting and submitting that selection.
 * Subclasses must assign adapter, recyclerView, actionButton and loadingView before initViews
 * runs, because initViews only wires whatever is non-null at that moment. Item clicks and onResume
 * re-render the button through updateActionButton, and onResume first calls refreshData(false) to
 * re-mark adapter items against the manager's selection. Paging compares the adapter's size with
 * totalCount and hands the fetch to loadMoreCallback. The button submits through saveAndSend,
 * while deleteSelected removes chosen items from storage, the list and the manager.
 */
package miviza

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.BaseBindingFragment
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MyMatType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.material.base.BaseMiviZaAdapter
import com.pelnemex.apowergreen.widget.LoadingView
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.UriUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import event.MaterialEvent
import app.manager.MaterialSelectManager
import app.picture.list.PictureListFragment
import app.picture.list.VideoListFragment
import app.live.MyMaterialManager
import app.util.MainThreadDebouncer

/**
 * 素材选择列表页面的基类
 */
abstract class BaseMiviZaFragment<V : ViewDataBinding> : BaseBindingFragment<V>() {
    companion object {

    }

    var adapter: BaseMiviZaAdapter? = null
    /**
     * When false, updateActionButton hides the button whatever the handle type.
     */
    var inSelectMode = false
    var actionButton: TextView? = null
    var recyclerView: SwipeRecyclerView? = null
    /**
     * Total item count reported for the source; loadMore stops paging once the adapter holds this
     * many items, so at 0 no page is ever requested.
     */
    var totalCount = 0
    /**
     * Fetches the next page; it is run through MainThreadDebouncer rather than directly from the
     * load-more listener.
     */
    var loadMoreCallback: (() -> Unit)? = null
    var loadingView: LoadingView? = null
    /**
     * Passed as the first argument of saveAndSend for ADD and REPLACE; the DELETE branch always
     * passes false.
     */
    var autoSelect = true

    /**
     * With totalCount 40 and 40 items loaded, the list is told there is no more data and nothing
     * is fetched.
     */
    private fun loadMore(fragment: BaseMiviZaFragment<*>) {
        if (fragment.totalCount <= (fragment.adapter?.data?.size ?: 0)) {
            fragment.recyclerView?.loadMoreFinish(false, false)
            return
        }
        MainThreadDebouncer.postDebounced {
            fragment.loadMoreCallback?.invoke()
        }
        // Reported at once, before the callback adds data: with 20 of 40 loaded, hasMore is true
        // so the footer keeps offering more.
        fragment.recyclerView?.loadMoreFinish(
            false, (fragment.adapter?.data?.size
                ?: 0) < fragment.totalCount
        )
    }


    override fun initViews() {
        recyclerView?.apply {
            setAdapter(this@BaseMiviZaFragment.adapter)
            val staggeredGridLayoutManager = GridLayoutManager(this@BaseMiviZaFragment.context, 4)
            setLayoutManager(staggeredGridLayoutManager)

            useDefaultLoadMore()
            setLoadMoreListener {
                loadMore(this@BaseMiviZaFragment)
            }
        }
        // Every item click re-renders the button so its label and count follow the selection.
        adapter?.clickListener = {
            updateActionButton()
        }
        actionButton?.setOnClickListener { view ->
            val miviZaManager = MaterialSelectManager
            // Nothing happens with an empty selection, in every handle type.
            if (miviZaManager.getSelectedCount() > 0) {
                when (miviZaManager.handleType) {
                    MatHandleType.DELETE -> {
                        miviZaManager.saveAndSend(false) { }
                    }
                    MatHandleType.ADD, MatHandleType.REPLACE -> {
                        // VIEW sends no event; PictureListFragment and VideoListFragment send a
                        // checked event with needEnd false; any other subclass sends needEnd true.
                        // In each case the loading view is hidden only in the completion callback.
                        if (miviZaManager.myMatType == MyMatType.VIEW) {
                            loadingView?.show()
                            miviZaManager.saveAndSend(autoSelect) {
                                loadingView?.hide()
                            }
                        } else if (this is PictureListFragment || this is VideoListFragment) {
                            loadingView?.show()
                            miviZaManager.saveAndSend(
                                autoSelect,
                                MaterialEvent(
                                    checked = true,
                                    needEnd = false
                                )
                            ) {
                                loadingView?.hide()
                            }
                        } else {
                            loadingView?.show()
                            miviZaManager.saveAndSend(
                                autoSelect,
                                MaterialEvent(
                                    checked = true,
                                    needEnd = true
                                )
                            ){
                                loadingView?.hide()
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }


    /**
     * Deletes the ordered selection from MyMaterialManager, then removes matching rows from the
     * list and from the manager.
     */
    fun deleteSelected() {
        Logger.d("BaseMiviZaFragment", "deleteList")
        MyMaterialManager.getInstance()
            .deleteMaterials(MaterialSelectManager.getOrderedMaterials())
        val selectedList = MaterialSelectManager.getMaterials()
        val removeList = mutableListOf<MyMaterial>()
        adapter?.let {
            for (i in it.data) {
                for (j in selectedList) {
                    // Rows match by equal non-null originPath, so rows without a path are never
                    // removed; the break stops at the first match per row.
                    if (i.originPath != null && i.originPath == j.originPath) {
                        Logger.d("BaseMiviZaFragment", "remove myMaterial:${j.originPath}")
                        removeList.add(i)
                        break
                    }
                }
            }
            // removeList holds the adapter's own rows, and those same objects are then passed to
            // removeMaterials.
            it.data.removeAll(removeList)
            it.notifyDataSetChanged()
        }
        MaterialSelectManager.removeMaterials(removeList)
        updateActionButton()
    }


    override fun onResume() {
        Logger.d("BaseMiviZaFragment", "onResume")
        super.onResume()
        // false keeps the current list and only repaints selection marks, since the selection may
        // have changed while paused.
        refreshData(false)
        updateActionButton()
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    open fun updateActionButton() {
        actionButton?.let {
            if (inSelectMode) {
                it.visibility = View.VISIBLE
                Logger.d(
                    "BaseMiviZaFragment",
                    "handleType:${MaterialSelectManager.handleType}"
                )
                when (MaterialSelectManager.handleType) {
                    MatHandleType.DELETE -> {
                        if (MaterialSelectManager.getSelectedCount() > 0) {
                            // Three selected items give the delete label followed by "(3)".
                            it.text =
                                getString(R.string.key_delete) + "(" + MaterialSelectManager.getSelectedCount() + ")"
                            it.background =
                                resources.getDrawable(R.drawable.bg_sq_10_light_80, null)
                            it.setTextColor(resources.getColor(R.color.colorWhite))
                        } else {
                            it.text = getString(R.string.key_delete)
                            it.background =
                                resources.getDrawable(R.drawable.bg_sq_10_light_50, null)
                            it.setTextColor(resources.getColor(R.color.color_text_disable))
                        }
                    }
                    MatHandleType.MATTING -> {
                        it.visibility = View.GONE
                    }
                    MatHandleType.ADD -> {
                        // Subclasses whose runtime simple name is PictureListFragment or
                        // VideoListFragment count with countLocal instead of the full selection
                        // count.
                        val count =
                            if (this.javaClass.simpleName == "PictureListFragment" || this.javaClass.simpleName == "VideoListFragment") {
                                MaterialSelectManager.countLocal()
                            } else {
                                MaterialSelectManager.getSelectedCount()
                            }
                        if (count > 0) {
                            it.text =
                                getString(R.string.key_materialChooseBtnAdd) + "(" + count + ")"
                            it.background =
                                resources.getDrawable(R.drawable.bg_sq_10_light_80, null)
                            it.setTextColor(resources.getColor(R.color.colorWhite))
                        } else {
                            it.text = getString(R.string.key_materialChooseBtnAdd)
                            it.background =
                                resources.getDrawable(R.drawable.bg_sq_10_light_50, null)
                            it.setTextColor(resources.getColor(R.color.color_text_disable))
                        }
                    }
                    MatHandleType.REPLACE -> {
                        it.text = getString(R.string.key_materialChooseBtnExchange)
                        // Replace looks enabled only with exactly one selection and never shows a
                        // count, though the click handler proceeds with any non-zero count.
                        if (MaterialSelectManager.getSelectedCount() == 1) {
                            it.background =
                                resources.getDrawable(R.drawable.bg_sq_10_light_80, null)
                            it.setTextColor(resources.getColor(R.color.colorWhite))
                        } else {
                            it.background =
                                resources.getDrawable(R.drawable.bg_sq_10_light_50, null)
                            it.setTextColor(resources.getColor(R.color.color_text_disable))
                        }
                    }
                    else -> {
                    }
                }
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Marks each row selected if it matches any selected material, recording the matched row's
     * index in lastSelectedPosition, which ends as the last matched row.
     */
    fun refreshData(requestFromServer: Boolean = true) {
        Logger.d("BaseMiviZaFragment", "refreshData:$requestFromServer, ${adapter?.itemCount}")
        val selectedList = MaterialSelectManager.getMaterials()
        adapter?.let { selectAdapter ->
            selectAdapter.data.forEach { matData ->
                var hasShow = false
                for (selectedMat in selectedList) {
                    // 第一项额外按实际文件路径比较
                    if ((selectAdapter.data.indexOf(matData) == 0 && UriUtils.uri2File(Uri.parse(matData.originPath))?.absolutePath.equals(
                            UriUtils.uri2File(Uri.parse(selectedMat.originPath))?.absolutePath
                        )
                                || matData.serverId != 0 && matData.serverId == selectedMat.serverId) || (matData.originPath != null && matData.originPath == selectedMat.originPath)
                    ) {
                        // indexOf compares with equals, so a row equal to an earlier one yields
                        // the earlier index.
                        selectAdapter.lastSelectedPosition = selectAdapter.data.indexOf(matData)
                        hasShow = true
                        break
                    }
                }
                matData.setIsSelect(hasShow)
            }
            if (requestFromServer) {
                // Resetting the list with its own data rebinds everything; the else branch sends a
                // "select" payload so rows can redraw just their marks.
                selectAdapter.setList(selectAdapter.data)
            } else {
                selectAdapter.notifyItemRangeChanged(
                    0,
                    selectAdapter.itemCount,
                    "select"
                )
            }
        }
    }

}
