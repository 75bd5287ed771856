package com.pelnemex.payment.bean

/** One VIP product of the server's product list. */
class ProductItem {
    var short_name: String? = null
    var product_desc: String? = null
    var price_detail_desc: String? = null
    var price_text: String? = null
    var period_type: String? = null
    var googleSku: String? = null
    var cnProductId: String? = null
    var is_subscription: Int? = null
    var product_ids: List<ProductId?>? = null

    /** The server's subscription flag, or [default] where the product does not say. */
    fun isSubscription(default: Boolean) = is_subscription?.let { it == 1 } ?: default

    class ProductId {
        var product_id: String? = null
        var is_experience: Int = 0
    }

    override fun toString() = "ProductItem(short_name=$short_name, price_text=$price_text, googleSku=$googleSku, cnProductId=$cnProductId)"
}
