/*
 * Backs the VIP purchase page: it supplies the product and rights lists, starts an overseas or
 * China payment dialog for a logged-in user, and reports payment outcomes back to the page.
 * registerPayCallbacks installs one callback object per channel on the shared PayCallbackManager.
 * Each one forwards a Boolean result to the page's lambda and records an analytics event through
 * trackPurchaseResult. restorePurchases initializes the Google order manager for the current
 * session, and uploadOrders attaches a listener that refreshes VIP info once an order upload
 * succeeds.
 */
package com.pelnemex.apowergreen.ui.vip

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import analytics.Analytics
import app.manager.SessionManager
import app.manager.VipManager
import app.manager.VipProductManager
import app.model.VipRights
import pay.ChinaPayRequest
import pay.OverseaPayRequest
import app.payment.GooglePayOrderManager
import payment.PayCallbackManager
import app.product.ProductCenter
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.common.logger.Logger
import com.pelnemex.payment.bean.ProductItem

class VIPPurchaseViewModel : ViewModel() {
    companion object {
        private const val TAG = "VIPPurchaseViewModel"
    }

    /**
     * Get the VIP product list
     *
     * @return ProductItem list
     */
    fun getProductList(): List<ProductItem> {
        // When an experience product exists, items are kept only if their first sku has
        // is_experience == 0. Otherwise the full list is returned unchanged.
        val productItems: List<ProductItem> = ProductCenter.instance.personProducts
        val entryItems = ArrayList<ProductItem>()
        if (VipProductManager.getHasExperienceProduct()) {
            // Only include normal products
            for (item in productItems) {
                // Items with null or empty product_ids are dropped in the filtering branch. Only
                // the first sku decides: with A (first is_experience 0), B (first is_experience 1)
                // and C (no ids), only A survives when an experience product exists, while all
                // three are returned otherwise.
                if (item.product_ids != null && item.product_ids?.isNotEmpty() == true) {
                    val skuId = item.product_ids!![0]
                    if (skuId != null && skuId.is_experience == 0) {
                        entryItems.add(item)
                    }
                }
            }
        } else {
            entryItems.addAll(productItems)
        }
        Logger.d(TAG, "getProductList size = " + entryItems.size)
        return entryItems
    }

    /**
     * Get available VIP rights list
     *
     * @return VipRights list
     */
    fun getRights(): List<VipRights> {
        // Always returns the same four entries in a fixed order. Labels are resolved through the
        // application context on each call, so they follow the resources in effect at that moment.
        val rightsList = ArrayList<VipRights>()
        rightsList.add(VipRights(R.drawable.ic_not_watermark,
            GlobalApplication.getInstance().getString(R.string.key_catg_rights1)))
        rightsList.add(VipRights(R.drawable.ic_more_scene,
            GlobalApplication.getInstance().getString(R.string.key_catg_rights2)))
        rightsList.add(VipRights(R.drawable.ic_paid_material,
            GlobalApplication.getInstance().getString(R.string.key_catg_rights3)))
        rightsList.add(VipRights(R.drawable.ic_other_function,
            GlobalApplication.getInstance().getString(R.string.key_catg_rights4)))
        return rightsList
    }

    /**
     * Register the order upload callback, which refreshes VIP info on success
     */
    fun uploadOrders() {
        // A new UploadCallback is attached on every call. Success triggers
        // VipManager.asyncVipInfo, and an error is only logged.
        GooglePayOrderManager.getInstance(GlobalApplication.getInstance()).setListener2(UploadCallback())
    }

    /**
     * Trigger order of purchasing product
     */
    fun startOverseaPay(fragmentManager: FragmentManager?, productItem: ProductItem) {
        val userInfo = SessionManager.getUserInfo()
        // Both a non-null user info and a logged-in session are required. Otherwise the method
        // returns after logging, and neither the pay callbacks nor analytics hear about it.
        if (userInfo == null || !SessionManager.isLoggedIn()) {
            Logger.d(TAG, "overseaPay user info is null!")
            return
        }

        val builder = OverseaPayRequest.Builder()
        // The request carries the identity token, user id, Google sku and display price from the
        // product. Auto-renew and sandbox are fixed to true here.
        builder.identityToken(userInfo.identity_token)
            .subscription(productItem.isSubscription(false))
            .autoRenew(true)
            .sandbox(true)
            .userId(SessionManager.getUserId())
            .googleSku(productItem.googleSku)
            .price(productItem.price_text)
        val request = builder.build()
        // fragmentManager is passed through as given, including null.
        request.show(fragmentManager)
    }

    /**
     * Trigger order of purchasing product
     */
    fun startChinaPay(fragmentManager: FragmentManager?, productItem: ProductItem) {
        val userInfo = SessionManager.getUserInfo()
        // Same login guard as the overseas path: a missing user or logged-out session ends the
        // call silently.
        if (userInfo == null || !SessionManager.isLoggedIn()) {
            Logger.d(TAG, "chinaPay user info is null!")
            return
        }
        val builder = ChinaPayRequest.Builder()
        // The product id is inserted raw through %s, and quantity is always 1. For cnProductId
        // "p1" the result is {"product":[{"product_id":"p1","quantity":1}]}. A null id is
        // formatted as the text null.
        val placeHolder = "{\"product\":[{\"product_id\":\"%s\",\"quantity\":1}]}"
        val productJson = String.format(placeHolder, productItem.cnProductId)
        // Unlike the overseas request, no user id or sku is set. The product is identified only
        // through productJson, and merchant and WeChat app id are fixed values.
        builder.identityToken(userInfo.identity_token)
            .productJson(productJson)
            .subscription(productItem.isSubscription(true))
            .merchant("examplemerchant")
            .wechatAppId("YOUR_WECHAT_APP_ID")
            .price(productItem.price_text)
        val request = builder.build()
        request.show(fragmentManager)
    }

    /**
     * Initialize the Google Pay order manager for the current user
     */
    fun restorePurchases() {
        val orderManager = GooglePayOrderManager.getInstance(GlobalApplication.getInstance())
        // Uses the session's current API token and user id, so it reflects whoever is logged in at
        // call time.
        orderManager.initialize(SessionManager.getApiToken(), SessionManager.getUserId(), false)
    }

    /**
     * Register pay callbacks
     */
    fun registerPayCallbacks(callback: ((Boolean) -> Unit)?) {
        // The same result callback and tracking are registered for all four payment channels; a
        // null callback still lets every outcome be tracked.
        PayCallbackManager.getInstance().setAliPayCallback(AliPayCallback(callback, this))
        PayCallbackManager.getInstance().setWeChatPayCallback(WeChatPayCallback(callback, this))
        PayCallbackManager.getInstance().setGooglePayCallback(GooglePayCallback(callback, this))
        PayCallbackManager.getInstance().setPayPalCallback(PayPalCallback(callback, this))
    }

    /**
     * Order upload listener: success only starts an asynchronous VIP info refresh, and errors are
     * logged without reaching the page.
     */
    internal class UploadCallback : GooglePayOrderManager.PaymentCallback {
        override fun onSuccess() {
            VipManager.asyncVipInfo()
        }

        override fun onError(errorJson: String) {
            Logger.e("onUploadFail: $errorJson")
        }
    }

    /**
     * The model reference lets this nested class reach the outer class's private
     * trackPurchaseResult. The callback may be null, in which case results are only tracked.
     */
    private class AliPayCallback constructor(
        // Pay result callback
        private val callback: ((Boolean) -> Unit)?,

        // ViewModel instance
        private val model: VIPPurchaseViewModel
    ) : PayCallbackManager.PayCallback {
        override fun onStart() {
            Logger.d(TAG, "AliPay onStart")
        }

        /**
         * The three failure paths differ only in the reason string sent to analytics. They
         * separate a start failure, a payment failure and a cancellation, and each invokes the
         * callback with false.
         */
        override fun onStartFail() {
            Logger.d(TAG, "AliPay onStartFail")
            callback?.invoke(false)
            model.trackPurchaseResult(false, "开始支付失败")
        }

        override fun onFail(code: String?, message: String?) {
            Logger.d(TAG, "AliPay onFail $code, $message")
            callback?.invoke(false)
            model.trackPurchaseResult(false, "支付失败")
        }

        override fun onCancel() {
            Logger.d(TAG, "AliPay onCancel")
            callback?.invoke(false)
            model.trackPurchaseResult(false, "支付取消")
        }

        /**
         * Success invokes the callback with true and tracks with the default empty reason.
         */
        override fun onSuccess(message: String?) {
            Logger.d(TAG, "AliPay onSuccess $message")
            callback?.invoke(true)
            model.trackPurchaseResult(true)
        }
    }

    /**
     * Same structure and reason strings as AliPayCallback, with only the log prefix changed.
     */
    private class WeChatPayCallback(
        // Pay result callback
        private val callback: ((Boolean) -> Unit)?,

        // ViewModel instance
        private val model: VIPPurchaseViewModel
    ) : PayCallbackManager.PayCallback {
        override fun onStart() {
            Logger.d(TAG, "WeChatPay onStart")
        }

        override fun onStartFail() {
            Logger.d(TAG, "WeChatPay onStartFail")
            callback?.invoke(false)
            model.trackPurchaseResult(false, "开始支付失败")
        }

        override fun onFail(code: String?, message: String?) {
            Logger.d(TAG, "WeChatPay onFail $code, $message")
            callback?.invoke(false)
            model.trackPurchaseResult(false, "支付失败")
        }

        override fun onCancel() {
            Logger.d(TAG, "WeChatPay onCancel")
            callback?.invoke(false)
            model.trackPurchaseResult(false, "支付取消")
        }

        override fun onSuccess(message: String?) {
            Logger.d(TAG, "WeChatPay onSuccess $message")
            callback?.invoke(true)
            model.trackPurchaseResult(true)
        }
    }

    /**
     * Same structure and reason strings as AliPayCallback, with only the log prefix changed.
     */
    private class GooglePayCallback(
        // Pay result callback
        private val callback: ((Boolean) -> Unit)?,

        // ViewModel instance
        private val model: VIPPurchaseViewModel
    ) : PayCallbackManager.PayCallback {
        override fun onStart() {
            Logger.d(TAG, "GooglePay onStart")
        }

        override fun onStartFail() {
            Logger.d(TAG, "GooglePay onStartFail")
            callback?.invoke(false)
            model.trackPurchaseResult(false, "开始支付失败")
        }

        override fun onFail(code: String?, message: String?) {
            Logger.d(TAG, "GooglePay onFail $code, $message")
            callback?.invoke(false)
            model.trackPurchaseResult(false, "支付失败")
        }

        override fun onCancel() {
            Logger.d(TAG, "GooglePay onCancel")
            callback?.invoke(false)
            model.trackPurchaseResult(false, "支付取消")
        }

        override fun onSuccess(message: String?) {
            Logger.d(TAG, "GooglePay onSuccess $message")
            callback?.invoke(true)
            model.trackPurchaseResult(true)
        }
    }

    /** PayPal's results, reported and tracked like the other channels'. */
    private class PayPalCallback(
        private val callback: ((Boolean) -> Unit)?,
        private val model: VIPPurchaseViewModel
    ) : PayCallbackManager.PayCallback {
        /**
         * onStart only logs; it reaches neither the callback nor analytics.
         */
        override fun onStart() = Logger.d(TAG, "PayPal onStart")

        override fun onStartFail() = onResult(false, "开始支付失败")

        /**
         * Unlike the other channels, the code and message are not logged here.
         */
        override fun onFail(code: String?, message: String?) = onResult(false, "支付失败")

        override fun onCancel() = onResult(false, "支付取消")

        override fun onSuccess(message: String?) = onResult(true, "")

        /**
         * Every terminal outcome funnels through here. Success passes an empty reason, which
         * matches the default used by the other channels.
         */
        private fun onResult(success: Boolean, reason: String) {
            Logger.d(TAG, "PayPal result $success $reason")
            callback?.invoke(success)
            model.trackPurchaseResult(success, reason)
        }
    }

    // Track purchase result
    private fun trackPurchaseResult(result: Boolean, reason: String = "") {
        // The _success value is "0" when result is true and "1" when it is false. _failreason is
        // always present, and it is empty on success.
        val event = HashMap<String, String>()
        event.put("_success", if (result) "0" else "1")
        event.put("_failreason", reason)
        Analytics.getInstance().logEvent("Purchase_PurchasePage", event)
    }

    /**
     * Track exposure event when reach this page
     */
    fun trackExposure(from: String) {
        // Logs one exposure event per call, with the caller-supplied origin under _from.
        val event = HashMap<String, String>()
        event.put("_from", from)
        Analytics.getInstance().logEvent("Expose_PurchasePage", event)
    }
}
