/*
 * Uploads Google Play purchases that are not yet acknowledged and then consumes them. Orders saved
 * through saveUnuploadedOrder are kept in orderList and reloaded at construction, and initialize
 * connects to billing only when the given user has one or forceUpload is set. Once connected, each
 * unacknowledged PURCHASED purchase has its SkuDetails looked up, is posted with apiToken on the
 * single-thread pool, and is then consumed on the main thread, which removes its saved order.
 * Connection, upload and consume each get one retry; upload and consume failures then reach the
 * PaymentCallback's onError.
 */
package app.payment

import android.annotation.SuppressLint
import android.content.Context
import app.custom.CustomDataBuilder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.SerializeUtil
import com.pelnemex.payment.bean.UploadOrderData
import app.util.JsonUtil
import org.json.JSONObject

/**
 * The constructor is private, so getInstance makes the only instance, and that same object is
 * registered as the BillingClient's purchases listener.
 */
class GooglePayOrderManager private constructor(val context: Context) :
    PurchasesUpdatedListener {

    /**
     * Built lazily by connectBillingClient and reset to null by disconnectBillingClient, so every
     * connection after a disconnect uses a new client.
     */
    private var billingClient: BillingClient? = null

    private var listener: PaymentCallback? = null
    /**
     * Empty until initialize runs; it is sent with each upload and handed to CustomDataBuilder, so
     * initialize must come before any purchase is uploaded.
     */
    private var apiToken = ""

    // 未上传的订单
    private val orderList: MutableList<UploadOrderData> = mutableListOf()

    interface PaymentCallback {
        fun onSuccess()
        fun onError(message: String)
    }

    /**
     * Loads orders saved in earlier runs so hasOrderForUser can see them; a null or empty read
     * leaves the list empty.
     */
    init {
        // 读取本地已存在的订单
        val pOrderList = SerializeUtil.readList<UploadOrderData>(context, SAVE_ORDER_FILE_NAME)
        if (!pOrderList.isNullOrEmpty()) {
            orderList.addAll(pOrderList)
        }
    }

    /**
     *
     * @param forceUpload 是否强制上传，不需要查找本地是否有订单来判断
     */
    fun initialize(
        apiToken: String, userId: String?,
        forceUpload: Boolean
    ) {
        this.apiToken = apiToken

        // 本地存在需要上传的订单，也需要去补单
        val contain = hasOrderForUser(userId)
        // Example: no saved order for this userId and forceUpload false returns here without
        // connecting; a null or empty userId counts as having no order.
        if (!contain && !forceUpload) {
            Logger.d(TAG, "No upload Google pay order.")
            return
        }
        // Passing true allows a single reconnect attempt if setup fails.
        connectBillingClient(true)
    }


    fun setListener2(listener: PaymentCallback) {
        this.listener = listener
    }


    /**
     * 1. 查询是否有未消耗的购买消息
     * 2. 进行上传
     */
    private fun connectBillingClient(reconnect: Boolean) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()
        }
        val client = billingClient!!
        // A client that is already connected skips setup and queries purchases at once.
        if (!client.isReady) {
            billingClient?.startConnection(object :
                    BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        Logger.i(TAG, "Google play connect success, start query purchase.")
                        // 连接成功，查询未消耗的订单
                        queryUnconsumedPurchases()
                    } else {
                        Logger.e(
                            TAG,
                            "Google play connect failure: " + JsonUtil.toJson(result) + ", start reconnect: " + reconnect
                        )
                        // The failed client is discarded and rebuilt once: the first call
                        // (reconnect true) retries with false, so a second failure stops after two
                        // attempts.
                        disconnectBillingClient()
                        if (reconnect) {
                            connectBillingClient(false)
                        }
                    }
                }

                // A lost connection is only logged; nothing reconnects from here.
                override fun onBillingServiceDisconnected() {
                    Logger.e(TAG, "onBillingServiceDisconnected.")
                }
            })
        } else {
            queryUnconsumedPurchases()
        }
    }

    private fun queryUnconsumedPurchases() {
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { purchasesResult, list ->
        if (purchasesResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // An empty result means nothing is left to upload, so every saved order is dropped and
            // the emptied list is saved before disconnecting.
            if (list.isNullOrEmpty()) {
                Logger.i(TAG, "UnConsumed purchase list is empty, end connect billingClient.")

                if (!orderList.isNullOrEmpty()) {
                    orderList.clear()

                  val result =   SerializeUtil.saveList(context, orderList, SAVE_ORDER_FILE_NAME)
                    Logger.i(TAG, "Save order: ${if (result) "success" else "fail"}, orderList size: ${orderList.size}")
                }

                disconnectBillingClient()
                return@queryPurchasesAsync
            }
            // Only PURCHASED purchases that are not yet acknowledged go on to upload; pending or
            // acknowledged ones are skipped, and the client stays connected for the later consume
            // calls.
            for (purchase in list) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // 新订单并且未消耗的
                    if (!purchase.isAcknowledged) {
                        querySkuDetails(purchase)
                    }
                }
            }
        } else {
            Logger.i(
                TAG,
                "queryUnConsumedPurchase error: " + JsonUtil.toJson(purchasesResult)
            )

            disconnectBillingClient()
        }
        }
    }

    /**
     * 查询商品详情
     */
    private fun querySkuDetails(purchase: Purchase) {
        val skuList: MutableList<String> = ArrayList()
        // Only the first product of the purchase is looked up, and only the first SkuDetails
        // returned is used.
        skuList.add(purchase.products[0])
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.INAPP)
            .build()

        // A failed query or an empty detail list is only logged, so that purchase is not uploaded
        // in this pass.
        billingClient?.querySkuDetailsAsync(
            params
        ) { billResult: BillingResult, list: List<SkuDetails>? ->
            if (billResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // 成功获取到商品详细信息
                if (list.isNullOrEmpty()) {
                    Logger.i(TAG, "Sku Detail list is empty.")
                } else {
                    uploadInBackground(purchase, list[0])
                }
            } else {
                Logger.i(TAG, "querySkuDetails error: " + JsonUtil.toJson(billResult))
            }
        }
    }


    private fun uploadInBackground(purchase: Purchase, skuDetails: SkuDetails) {
        // The upload runs off the calling thread on the single pool; again set to true allows one
        // retry.
        ThreadManager.getSinglePool().execute {
            uploadPayment(purchase, skuDetails, true)
        }
    }


    /**
     * Consumes by purchase token; again true gives one retry, and that retry passes false so a
     * second failure reports onError.
     */
    private fun consumePurchase(purchase: Purchase, again: Boolean) {
        Logger.i(TAG, "Start consume purchase: " + JsonUtil.toJson(purchase))
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

        billingClient?.consumeAsync(
            consumeParams
        ) { billingResult: BillingResult, purchaseToken: String ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Without a listener (the start path) the VIP info is refreshed here.
                listener?.onSuccess() ?: app.manager.VIPManager.asyncVipInfo()
                Logger.i(TAG, "Consume purchase success.")
                // Runs only after a successful consume, so a saved order stays in orderList until
                // its purchase has been consumed.
                removeSavedOrder(purchase)
            } else {

                if (again) {
                    consumePurchase(purchase, false)
                    return@consumeAsync
                }

                Logger.i(
                    TAG, "consumePurchaseAsync error: " +
                            JsonUtil.toJson(billingResult)
                )
                listener?.onError(
                    "Consume purchase error: " +
                            JsonUtil.toJson(billingResult)
                )
            }
        }
    }

    /**
     * Matches by purchaseToken; if several saved orders share a token, only the last one found is
     * removed before the list is saved again.
     */
    private fun removeSavedOrder(purchase: Purchase) {
        if (orderList.isNullOrEmpty()) return
        var pOrder: UploadOrderData? = null
        orderList.forEach {
            if (it.purchaseToken == purchase.purchaseToken) {
                pOrder = it
            }
        }

        if (pOrder != null) {
            orderList.remove(pOrder)

          val result =   SerializeUtil.saveList(context, orderList, SAVE_ORDER_FILE_NAME)

            Logger.i(TAG, "Remove saved order: ${if (result) "success" else "fail"}, orderList size: ${orderList.size}")

        }
    }

    /**
     * Runs on the single pool; contains relies on UploadOrderData equality, so an equal order is
     * neither added nor saved twice.
     */
    fun saveUnuploadedOrder(orderData: UploadOrderData) {

        ThreadManager.getSinglePool().execute {
            if (!orderList.contains(orderData)) {
                orderList.add(orderData)
                val result=    SerializeUtil.saveList(context, orderList, SAVE_ORDER_FILE_NAME)
                Logger.i(TAG, "Save unUpload order: ${if (result) "success" else "fail"}, order data: ${orderData.toString()}")
            }
        }

    }

    /**
     * 上传订单信息
     */
    @Synchronized
    private fun uploadPayment(purchase: Purchase, skuDetails: SkuDetails, again: Boolean) {
        // @Synchronized makes uploads on this instance run one at a time. The first call (again
        // true) retries once on any failed result; the retry reports onError with the response's
        // errorMsg, which is null when there was no response.
        Logger.i(TAG, "Upload payment info..., again: $again")
        val postResult =
            OrderApiHelper.postGooglePayment(apiToken, buildPaymentJson(purchase, skuDetails))
        // Consuming needs status 200, non-null data and transaction, and transaction_status equal
        // to TRANSACTION_STATUS_SUCCESS (1); for example status 200 with transaction_status 0
        // falls through to the retry.
        if (postResult?.result != null && postResult.result?.status == 200 && postResult.result?.data != null && postResult.result?.data?.transaction != null) {
            // 可以消耗购买
            if (postResult.result?.data?.transaction?.transaction_status == TRANSACTION_STATUS_SUCCESS) {
                Logger.i(TAG, "Upload payment info success.")

                // The consume is posted to the main handler instead of running on the pool thread.
                HandlerUtil.getMainHandler().post {
                    consumePurchase(purchase, true)
                }
                return
            }
        }

        if (again) {
            uploadPayment(purchase, skuDetails, false)
        } else {
            Logger.i(TAG, "Upload order failed.")
            listener?.onError("Upload order error: ${postResult?.errorMsg}")
        }
    }

    private fun buildPaymentJson(purchase: Purchase, skuDetails: SkuDetails): String {

        // Removing backslashes and the quotes around braces turns string fields that hold JSON
        // into nested objects, e.g. a value "{\"a\":1}" becomes {"a":1}.
        val purchaseStr = JsonUtil.toJson(purchase)
            .replace("\\", "")
            .replace("\"{", "{")
            .replace("}\"", "}")

        val skuDetailsStr = JsonUtil.toJson(skuDetails)
            .replace("\\", "")
            .replace("\"{", "{")
            .replace("}\"", "}")

        val json = JSONObject()
        // If either string fails to parse, the error is only logged and the JSON returned keeps
        // just the keys added before the failure.
        try {
            json.put("payment", JSONObject(skuDetailsStr))
            json.put("status", JSONObject(purchaseStr))
            json.put("custom", CustomDataBuilder.build(context.applicationContext, apiToken))
        } catch (e: Exception) {
            Logger.e(TAG, "Build json error: " + e.message)
        }
        return json.toString()
    }


    /**
     * The purchase list passed here is ignored; only the result is logged.
     */
    override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
        Logger.e(TAG, "onPurchasesUpdated: " + JsonUtil.toJson(result))
    }

    /**
     * Public so callers can end the connection; the next connectBillingClient builds a new client.
     */
    fun disconnectBillingClient() {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * 根据用户id 判断是否存在未上传的订单
     */
    private fun hasOrderForUser(userId: String?): Boolean {
        if (orderList.isNullOrEmpty()) return false
        if (userId.isNullOrEmpty()) return false
        // Returns true at the first saved order whose userId equals the given one.
        for (orderData in orderList) {
            if (orderData.userId == userId) return true
        }

        return false
    }

    companion object {
        private const val TAG = "NewGooglePayOrderManager"
        /**
         * Same name is used for the read in init and for every save of orderList.
         */
        private const val SAVE_ORDER_FILE_NAME = "google_pay_order.cache"
        private const val TRANSACTION_STATUS_SUCCESS = 1

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: GooglePayOrderManager? = null

        @JvmStatic
        fun getInstance(context: Context): GooglePayOrderManager {
            // Double-checked locking on the volatile field creates at most one instance; the
            // Context from the first call is kept and later ones are ignored.
            return instance ?: synchronized(this) {
                instance ?: GooglePayOrderManager(context).also {
                    instance = it
                }
            }
        }
    }
}
