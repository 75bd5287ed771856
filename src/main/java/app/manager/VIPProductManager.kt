/*
 * Tracks whether the logged-in account has a trial (experience) product and passes product-list
 * updates from ProductCenter to a single callback. The trial flag is kept through SPUtils, loaded
 * on first use, refreshed from the order API on a background coroutine and broadcast to this
 * object's own Observable observers. Product updates reach onProductsUpdated only between
 * addProductObserver and removeProductObserver, which register and remove the same Observer
 * instance.
 */
package app.manager

import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import app.payment.OrderApiHelper
import app.product.ProductCenter
import app.util.LanguageUtil2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Observable
import java.util.Observer

/**
 * vip产品管理类
 */
object VIPProductManager : Observable() {
    private var hasExperienceProduct = false
    private var productsUpdatedCallback: (() -> Unit)? = null

    /**
     * Held in a field so deleteObserver gets the exact instance that addObserver registered; a new
     * lambda would not match.
     */
    private val observer = Observer { observable, o ->
        onProductsUpdated(observable, o)
    }

    init {
        loadExperienceFlag()
    }

    /**
     * Both Observable arguments are ignored; it logs each personal product and then invokes
     * whatever callback is currently set, if any.
     */
    private fun onProductsUpdated(observable: Observable?, o: Any?) {
        Logger.d("VIPProductManager", "update")
        ProductCenter.instance.personProducts.forEach {
            Logger.d("VIPProductManager", "PersonalProducts -- $it")
        }
        productsUpdatedCallback?.invoke()
    }

    /**
     * 异步获取体验产品状态
     */
    fun asyncExperienceProductStatus() {
        // Does nothing when logged out, so the stored flag stays as it is.
        if (SessionManager.isLoggedIn()) {
            CoroutineScope(Dispatchers.IO)
                .launch {
                    try {
                        OrderApiHelper.getExperienceProductStatus(SessionManager.getApiToken()).let {
                            // A null result or any status other than 1 counts as no trial product.
                            hasExperienceProduct = it?.status == 1
                            Logger.d("VIPProductManager", "asyncExperienceProductStatus:$hasExperienceProduct")
                            // Stored before observers are notified, so a restart reloads the same
                            // value through loadExperienceFlag.
                            SPUtils.getInstance().put("keyHasExperienceProduct", hasExperienceProduct)
                            setChanged()
                            notifyObservers()
                        }
                    } catch (e: Throwable) {
                        // An exception here is only logged, and observers are not notified.
                        Logger.e(e, e.message)
                    }
                }
        }
    }

    fun asyncProducts() {
        Logger.d("VIPProductManager", "asyncProducts ${AppConfig.meta().appType}")
        ProductCenter.instance.fetchProducts(LanguageUtil2.instance.getAppLanguage())
    }

    /**
     * 重置体验产品
     */
    fun resetExperienceProduct() {
        // Unlike asyncExperienceProductStatus, this does not notify observers.
        hasExperienceProduct = false
        SPUtils.getInstance().put("keyHasExperienceProduct", false)
    }

    private fun loadExperienceFlag() {
        hasExperienceProduct = SPUtils.getInstance().getBoolean("keyHasExperienceProduct", false)
    }

    fun getHasExperienceProduct() = hasExperienceProduct

    val instance get() = this

    fun addProductObserver() {
        ProductCenter.instance.addObserver(observer)
    }

    fun setProductsUpdatedCallback(callback: (() -> Unit)?) {
        // Only one callback is kept; setting another replaces it, and null clears it.
        productsUpdatedCallback = callback
    }

    fun setHasExperienceProduct(value: Boolean) {
        // Changes only the in-memory flag and does not write it through SPUtils, so the stored
        // value comes back on the next process start.
        hasExperienceProduct = value
    }

    fun removeProductObserver() {
        ProductCenter.instance.deleteObserver(observer)
    }
}
