/*
 * Lists material categories, each as a title row over a horizontal strip of that category's items,
 * and opens a category's detail screen from either the "more" text or a trailing placeholder item.
 * Each bind builds a fresh MatLibItemAdapter and records it in itemAdapters. Opening goes through
 * SessionManager.requireLogin. The chosen category is kept in selectedItem so that, if login
 * finishes later, a LoginCallbackEvent tagged with this adapter's TAG can still open it. activity
 * must be set before any opening can start.
 */
package com.pelnemex.apowergreen.ui.materiallib.adapter

import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MyMaterialWithCateBean
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.ui.material.base.BaseMiviZaAdapter
import com.pelnemex.apowergreen.ui.materiallib.MaterialLibCateDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import event.LoginCallbackEvent
import app.manager.SessionManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MatLibAdapter(private val editable: Boolean = false) :
    BaseQuickAdapter<MyMaterialWithCateBean, BaseViewHolder>(R.layout.layout_mat_lib_group, null) {
    /**
     * Holds the nested adapter bound to each row; convert removes a row's previous adapter before
     * adding the new one, so the list follows live rows rather than growing with every bind.
     */
    val itemAdapters: MutableList<BaseMiviZaAdapter> = mutableListOf()

    /**
     * Invoked from each nested adapter's clickListener.
     */
    var callback: (() -> Unit)? = null

    private var selectedItem: MyMaterialWithCateBean? = null

    var activity: ComponentActivity? = null

    /**
     * Records the category even while activity is null, so a later matching login event can still
     * open it.
     */
    private fun openCategoryDetail(element: MyMaterialWithCateBean) {
        selectedItem = element
        activity?.let {
            SessionManager.requireLogin(
                it,
                TAG,
                after = {
                    MaterialLibCateDetailActivity.start(
                        context,
                        element.category_name,
                        element.category_id,
                        editable,
                    )
                }
            )

        }
    }

    init {
        // Registered here and whenever it is attached to a RecyclerView; unregistered when detached
        // from it or when the fragment's view goes.
        EventBus.getDefault().register(this)
    }

    // Opens the pending category once a login started from this adapter completes
    @Subscribe
    fun onLoginCallbackEvent(event: LoginCallbackEvent) {
        // Events from other pages are ignored, and nothing opens if no category has been chosen
        // yet.
        if (event.fromPage == TAG) {
            selectedItem?.let {
                MaterialLibCateDetailActivity.start(
                    context,
                    it.category_name,
                    it.category_id,
                    editable,
                )
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MyMaterialWithCateBean) {
        // The nested adapter is rebuilt on every bind, and the one it replaces is dropped from
        // itemAdapters, so a recycled holder shows the current category's items.
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = item.category_name

        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (recyclerView.adapter as? BaseMiviZaAdapter)?.let { itemAdapters.remove(it) }
        run {
            // Copied so that adding the placeholder below never changes item.content.
            val fakeList = item.content.toMutableList()
            // For example, 12 items give hasMoreItem true and a 13-entry list ending in the
            // placeholder, while 9 items give false and no placeholder; the first cell is widened
            // by 10dp.
            val matLibItemAdapter = MatLibItemAdapter(fakeList.size >= 10, false, 10, editable)
            // Extra placeholder item shown as the "more" entry
            fakeList.run {
                if (size >= 10) add(MyMaterial())
            }
            matLibItemAdapter.setList(fakeList)

            matLibItemAdapter.moreClickCallback = {
                this.openCategoryDetail(item)
            }
            matLibItemAdapter.clickListener = {
                callback?.invoke()
            }

            recyclerView.adapter = matLibItemAdapter

            itemAdapters.add(recyclerView.adapter as MatLibItemAdapter)
        }

        holder.getView<TextView>(R.id.tv_more).setOnClickListener {
            openCategoryDetail(item)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Guarded because init has already registered, and EventBus rejects a second registration
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Reattaching registers again through onAttachedToRecyclerView.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val TAG = "MatLibAdapter"
    }
}
