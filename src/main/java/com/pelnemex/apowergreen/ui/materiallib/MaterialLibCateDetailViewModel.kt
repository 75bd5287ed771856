/*
 * Pages through templates for one category from the server, turns each into a MyMaterial and keeps
 * them in an observable list, reporting progress through the numeric loadState codes. refresh and
 * loadMore set the state and page first, then getTemplate sends the request. Its callback reads
 * that state back to decide whether to clear the list and which done, failed or no-more code to
 * set. A list-change callback passes each inserted range to onItemsInserted, so the screen can add
 * just the new items. The state codes are only updated after a response when the state was 0 or 3.
 */
package com.pelnemex.apowergreen.ui.materiallib

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import app.http.request
import network.ApiClient
import app.util.LanguageUtil2
import app.viewmodel.BaseViewModel
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.TemplateWrapBean
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.http.ApiService
import com.pelnemex.common.logger.Logger

class MaterialLibCateDetailViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "MaterialLibCateDetailViewModel"
    }

    /**
     * Gets the start index and the newly inserted items. It is called from listCallback's
     * onItemRangeInserted, so it fires on every addAll, whether from a refresh or a load more.
     */
    var onItemsInserted: ((Int, List<MyMaterial>) -> Unit)? = null
    /**
     * Sent as the value of the "category_ids" filter on every page request.
     */
    var categoryIds: String? = null

    @SuppressLint("StaticFieldLeak")
    private val context: Context = GlobalApplication.getContext()

    val apiService: ApiService = ApiClient.getApiService()
    private val materials: ObservableArrayList<MyMaterial> =
        ObservableArrayList<MyMaterial>()

    // 0 = refreshing, 1 = refresh done, 2 = refresh failed, 3 = loading more,
    // 4 = load more done, 5 = load more failed, 6 = no more data after load more,
    // 7 = no more data after refresh
    val loadState: ObservableField<Int> = ObservableField<Int>()

    /**
     * Page numbers start at 1. loadMore raises this before the request, and a failed request
     * lowers it again, but never below 1.
     */
    private var page = 1

    private fun getTemplate() {
        Logger.d(TAG, "curpage:" + page + ",lang:" + LanguageUtil2.getLanguageCode())
        request(
            { apiService.getTemplate(page, "category_ids", categoryIds, lang = LanguageUtil2.getLanguageCode()) }
        ) {
            if (it.isSuccess) {
                // If the payload is not a TemplateWrapBean, nothing changes and loadState stays at
                // 0 or 3.
                if (it.data is TemplateWrapBean) {
                    Logger.d(
                        TAG,
                        "total:" + (it.data as TemplateWrapBean).total
                    )
                    val temp = ArrayList<MyMaterial>()
                    for (bean in (it.data as TemplateWrapBean).result) {
                        val material = MyMaterial.transformFromTemplateBean(bean)
                        temp.add(material)
                    }
                    // Only a refresh clears the list, so a refresh replaces the earlier pages
                    // while a load more appends to them.
                    if (loadState.get() != null && loadState.get() == 0) {
                        materials.clear()
                    }

                    materials.addAll(temp)

                    Logger.d(TAG, materials.size.toString())
                    if (loadState.get() != null && loadState.get() == 0) {
                        // "No more data" means the list size equals the server total. For example,
                        // with total 45 and pages of 20, 20 and 5 items, the third load brings the
                        // size to 45 and sets 6.
                        if (materials.size == (it.data as TemplateWrapBean).total) {
                            loadState.set(7)
                        } else {
                            loadState.set(1)
                        }
                    } else if (loadState.get() != null && loadState.get() == 3) {
                        if (materials.size == (it.data as TemplateWrapBean).total) {
                            loadState.set(6)
                        } else {
                            loadState.set(4)
                        }
                    }
                }
            } else {
                Logger.e(
                    TAG,
                    "get template error:" + it.exception?.code
                        .toString() + ", " + it.exception?.message
                )
                if (loadState.get() != null && loadState.get() == 0) {
                    loadState.set(2)
                } else if (loadState.get() != null && loadState.get() == 3) {
                    loadState.set(5)
                }
                //失败时需要把页码+1的操作重置回来，以便下次重试还是拿到上次的页码
                if (page != 1) {
                    page--
                }
            }
        }
        // Removing before adding keeps the callback registered only once, even though this runs on
        // every refresh and load more.
        materials.removeOnListChangedCallback(listCallback)
        materials.addOnListChangedCallback(listCallback)
    }

    private val listCallback =
        object : ObservableList.OnListChangedCallback<ObservableArrayList<MyMaterial>>() {
            override fun onChanged(sender: ObservableArrayList<MyMaterial>?) {
                Logger.d(TAG, "onChanged")
            }

            override fun onItemRangeChanged(
                sender: ObservableArrayList<MyMaterial>?,
                positionStart: Int,
                itemCount: Int
            ) {
                Logger.d(TAG, "onItemRangeChanged")
            }

            override fun onItemRangeInserted(
                sender: ObservableArrayList<MyMaterial>?,
                positionStart: Int,
                itemCount: Int
            ) {
                Logger.d(TAG, "onItemRangeInserted")
                sender?.let { items ->
                    onItemsInserted?.let {
                        // subList is a view over the list, not a copy. Example: 20 items held, 10
                        // appended gives positionStart 20, itemCount 10, so items 20 to 29 are
                        // passed on. After a refresh clears the list, inserts start again at 0.
                        val list = items.subList(positionStart, positionStart + itemCount)
                        it.invoke(positionStart, list)
                    }
                }
            }

            override fun onItemRangeMoved(
                sender: ObservableArrayList<MyMaterial>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                Logger.d(TAG, "onItemRangeMoved")
            }

            override fun onItemRangeRemoved(
                sender: ObservableArrayList<MyMaterial>?,
                positionStart: Int,
                itemCount: Int
            ) {
                Logger.d(TAG, "onItemRangeRemoved")
            }
        }

    fun loadMore() {
        // The state must be set before the request because the response callback branches on it.
        loadState.set(3)
        page++
        getTemplate()
    }

    fun refresh() {
        // State 0 tells the response callback to clear the old items before adding page 1.
        loadState.set(0)
        page = 1
        getTemplate()
    }
}
