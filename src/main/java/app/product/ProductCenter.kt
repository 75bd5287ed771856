package app.product

import app.payment.OrderApiHelper
import com.pelnemex.common.logger.Logger
import com.pelnemex.payment.bean.ProductItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Observable

/**
 * The VIP product store: fetches the product list for a language from the server and notifies
 * its observers when the list changes.
 */
class ProductCenter private constructor() : Observable() {

    @Volatile
    var personProducts: List<ProductItem> = emptyList()
        private set

    fun fetchProducts(language: String) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching { OrderApiHelper.getProducts(language) }
                .onSuccess { products ->
                    if (products != null) {
                        personProducts = products
                        setChanged()
                        notifyObservers()
                    }
                }
                .onFailure { Logger.e(it, it.message) }
        }
    }

    companion object {
        @JvmStatic
        val instance: ProductCenter by lazy { ProductCenter() }
    }
}
