/*
 * Loads template categories page by page and, for each page, the templates of those categories,
 * turning them into per-category groups of MyMaterial items. refresh and loadMore set loadStatus
 * and currentPage, then getData launches getTemplateCategory on the main thread.
 * getTemplateCategory fetches a category page, passes that page's ids to getTemplateList, and may
 * fetch further pages while few groups exist. getTemplateList appends the groups to materialList
 * on Main, and the list callback forwards each inserted slice to onLoadListener. handleLoadSuc and
 * handleLoadFail turn the current status into its outcome code and step currentPage back on
 * failure.
 */
package com.pelnemex.apowergreen.ui.materiallib

import android.annotation.SuppressLint
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import network.ApiClient
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.MyMaterialWithCateBean
import com.pelnemex.apowergreen.bean.TemplateBean
import com.pelnemex.apowergreen.bean.TemplateCategoryBean
import com.pelnemex.apowergreen.bean.TemplateCategoryWrapBean
import com.pelnemex.apowergreen.bean.TemplateWithCateBean
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.http.ApiService
import com.pelnemex.common.logger.Logger
import exception.UploadException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.LanguageUtil2
import app.viewmodel.BaseViewModel

class MaterialLibViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "MaterialLibViewModel"
    }

    @SuppressLint("StaticFieldLeak")
    private val context = GlobalApplication.getGlobalContext()

    /**
     * Receives the index where newly appended groups start and a copy of those groups; it is
     * called only from onItemRangeInserted, so clears and removals never reach it.
     */
    private var onLoadListener: ((startPos: Int, tempList: List<MyMaterialWithCateBean>) -> Unit)? = null

    private var apiService: ApiService = ApiClient.getApiService()

    private val materialList = ObservableArrayList<MyMaterialWithCateBean>()
    private val categoryList = ObservableArrayList<TemplateCategoryBean>()

    // 0: refreshing, 1: refresh succeeded, 2: refresh failed, 3: loading more,
    // 4: load more succeeded, 5: load more failed, 6: last page loaded, 7: refresh reached last page
    private var loadStatus = ObservableField<Int>()

    /**
     * 1-based category page; loadMore advances it before fetching, handleLoadFail steps it back,
     * and getTemplateCategory may advance it further while filling the list.
     */
    private var currentPage = 1

    /**
     * Only insertions do work; the other notifications just log.
     */
    private val listChangedCallback = object : ObservableList.OnListChangedCallback<ObservableArrayList<MyMaterialWithCateBean>>() {
        override fun onChanged(sender: ObservableArrayList<MyMaterialWithCateBean>?) {
            Logger.d(TAG, "onChanged")
        }

        override fun onItemRangeRemoved(sender: ObservableArrayList<MyMaterialWithCateBean>?, positionStart: Int, itemCount: Int) {
            Logger.d(TAG, "onItemRangeRemoved")
        }

        override fun onItemRangeMoved(sender: ObservableArrayList<MyMaterialWithCateBean>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            Logger.d(TAG, "onItemRangeMoved")
        }

        override fun onItemRangeInserted(sender: ObservableArrayList<MyMaterialWithCateBean>?, positionStart: Int, itemCount: Int) {
            Logger.d(TAG, "onItemRangeInserted")
            sender?.let {
                // Forwards only the newly appended slice and its start index. The slice is a copy
                // of that part of the list.
                onLoadListener?.invoke(positionStart, it.subList(positionStart, positionStart + itemCount).toList())
            }

        }

        override fun onItemRangeChanged(sender: ObservableArrayList<MyMaterialWithCateBean>?, positionStart: Int, itemCount: Int) {
            Logger.d(TAG, "onItemRangeChanged")
        }

    }

    private fun getData() {
        // Only a refresh (status 0) wipes earlier results; a load-more keeps them and appends.
        if (loadStatus.get() == 0) {
            categoryList.clear()
            materialList.clear()
        }
        // Dispatchers.Main posts the coroutine rather than running it inline, so when getData is
        // called on the main thread the callback below is registered before any insert happens.
        GlobalScope.launch(Dispatchers.Main) {
            getTemplateCategory()
        }
        // Removing first keeps the callback registered once, so repeated refresh or loadMore calls
        // do not forward each insert twice.
        materialList.removeOnListChangedCallback(listChangedCallback)
        materialList.addOnListChangedCallback(listChangedCallback)
    }

    private suspend fun getTemplateCategory() {
        try {
            val languageUtil = LanguageUtil2
            Logger.d(TAG, "getTemplateCategory:currentPage = $currentPage, lang:= ${languageUtil.getLanguageCode()}")

            val resp = apiService.getTemplateCategory(page = currentPage, lang = languageUtil.getLanguageCode())
            // A non-200 status or missing data counts as a failed load, and handleLoadFail also
            // undoes this call's page increment.
            if (resp.status != 200 || resp.data == null) {
                Logger.e(TAG, "${resp.status}, ${resp.message}, ${resp.data}")
                handleLoadFail()
                return
            }

            val respData = resp.data as TemplateCategoryWrapBean
            Logger.d(TAG, "total:${respData.total}")
            // Marks where this page's categories begin, so they can be removed again if the
            // template request fails.
            val startSize = categoryList.size
            categoryList.addAll(respData.result)
            Logger.d(TAG, "cate size:${categoryList.size}")

            val categoryIds = StringBuilder().apply {
                for (categoryBean in respData.result) {
                    append(categoryBean.id).append(",")
                }
                // Drops the trailing comma, so ids 3 and 5 become "3,5". An empty page leaves
                // nothing to drop.
                if (isNotEmpty()) deleteCharAt(lastIndex)
            }.toString()

            try {
                getTemplateList(categoryIds)
            } catch (e: Throwable) {
                // Removes the categories added by this call, so the count compared with total in
                // handleLoadSuc covers only pages whose templates arrived; minOf keeps the range
                // valid if the list became shorter meanwhile. Rethrowing lets the outer catch
                // report the failure.
                categoryList.subList(minOf(startSize, categoryList.size), categoryList.size).clear()
                throw e
            }
            // Keeps fetching while fewer than four groups exist and categories remain. Example: a
            // page of 5 categories with templates in only 2 of them and a total of 20 gives 2
            // groups, and 5 < 20, so page 2 is fetched. The nested call settles loadStatus itself;
            // handleLoadSuc below then runs again but changes only a status still at 0 or 3.
            if (materialList.size < 4 && categoryList.size < respData.total) {
                Logger.d(TAG, "materialList.size:${materialList.size}")
                currentPage++
                getTemplateCategory()
            }

            handleLoadSuc(respData.total)
        } catch (e: Throwable) {
            e.printStackTrace()
            handleLoadFail()
            Logger.e(TAG, "error : ${e.message}")
        }
    }

    private suspend fun getTemplateList(categoryIds: String) {
        Logger.d(TAG, "getTemplateList:$categoryIds")
        // Snapshot taken on the calling main thread, so the IO block does not iterate categoryList
        // while it may change.
        val categories = categoryList.toList()
        withContext(Dispatchers.IO) {
            // Unlike the category request, a null language code is replaced with "en" here.
            val resp = apiService.getTemplateList(categoryIds, LanguageUtil2.getLanguageCode() ?: "en")
            if (resp.status != 200) {
                Logger.e(TAG, "${resp.status}, ${resp.message}")
                // Caught in getTemplateCategory, which rolls back this page's categories and
                // reports the failure.
                throw UploadException(resp.status, resp.message, resp.message)
            }

            val respList = resp.data as List<*>?
            Logger.d(TAG, "getTemplateList: ${respList?.size}")

            val tempList = mutableListOf<MyMaterialWithCateBean>()

            (resp.data as List<TemplateWithCateBean>?)?.forEach { templateWithCateBean ->
                Logger.d(TAG, "${templateWithCateBean.category_id}:${templateWithCateBean.category_name}")
                // Starts from the name the server sent and swaps in the attribute of the category
                // whose id matches as a string; with several matches the last one wins.
                var cateName = templateWithCateBean.category_name
                categories.forEach { categoryBean: TemplateCategoryBean ->
                    if (templateWithCateBean.category_id == categoryBean.id.toString()) {
                        cateName = categoryBean.attribute
                    }
                }

                Logger.d(TAG, "cateName:$cateName")

                val myMaterialList = mutableListOf<MyMaterial>()

                templateWithCateBean.content?.forEach { templateBean: TemplateBean ->
                    val myMaterial = MyMaterial.transformFromTemplateBean(templateBean)
                    myMaterialList.add(myMaterial)
                }

                // Categories whose content is missing or empty produce no group, so materialList
                // can gain fewer groups than the page had categories.
                if (myMaterialList.isNotEmpty()) {
                    tempList.add(MyMaterialWithCateBean(templateWithCateBean.category_id, cateName, myMaterialList))
                } else {
                    Logger.e(TAG, "${templateWithCateBean.category_id}:${cateName}  list size == 0")
                }


                Logger.d(TAG, "tempList  -- ${templateWithCateBean.category_id}:${cateName} size:${myMaterialList.size}")
            }

            // The list is updated on Main, and the insert notification fires synchronously, so
            // onLoadListener is invoked on the main thread; loadStatus changes run on Main too.
            withContext(Dispatchers.Main) {
                materialList.addAll(tempList)
            }
        }
    }

    /**
     * Moves a refresh to 2 and a load-more to 5; any other status is left as is. Stepping
     * currentPage back, never below 1, makes the next loadMore request the same page again.
     */
    private fun handleLoadFail() {
        when (loadStatus.get()) {
            0 -> loadStatus.set(2)
            3 -> loadStatus.set(5)
        }
        if (currentPage != 1) {
            currentPage--
        }

        Logger.e(TAG, "handleLoadFail currentPage:$currentPage, loadStatus:${loadStatus.get()}")
    }

    /**
     * Reaching total categories marks the end: a refresh gives 7 instead of 1, and a load-more
     * gives 6 instead of 4. Example: with a total of 12, a second page of 6 categories brings the
     * size to 12, so the status becomes 6.
     */
    private fun handleLoadSuc(total: Int) {
        when (loadStatus.get()) {
            0 -> {
                if (categoryList.size == total) {
                    loadStatus.set(7)
                } else {
                    loadStatus.set(1)
                }

            }
            3 -> {
                if (categoryList.size == total) {
                    loadStatus.set(6)
                } else {
                    loadStatus.set(4)
                }
            }
        }

        Logger.d(TAG, "handleLoadSuc:${total}, loadStatus:${loadStatus.get()}")
    }

    /**
     * The status is set before getData, so getData keeps the existing lists.
     */
    fun loadMore() {
        loadStatus.set(3)
        ++currentPage

        getData()
    }

    fun refresh() {
        loadStatus.set(0)
        currentPage = 1

        getData()
    }

    fun getApiService(): ApiService {
        return apiService
    }

    /**
     * Returns the field itself so observers can watch status changes; it holds null until refresh
     * or loadMore is first called, and no status handler matches null.
     */
    fun getLoadStatus(): ObservableField<Int> {
        return loadStatus
    }

    fun getOnLoadListener(): ((startPos: Int, tempList: List<MyMaterialWithCateBean>) -> Unit)? {
        return onLoadListener
    }

    /**
     * Replaces any earlier listener; passing null stops insert forwarding.
     */
    fun setOnLoadListener(onLoadListener: ((startPos: Int, tempList: List<MyMaterialWithCateBean>) -> Unit)?) {
        this.onLoadListener = onLoadListener
    }

}
