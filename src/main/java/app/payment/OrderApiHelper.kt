package app.payment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnemex.apowergreen.bean.BaseBean
import com.pelnemex.common.logger.Logger
import com.pelnemex.payment.bean.AliPayBean
import com.pelnemex.payment.bean.AlipayAgreementTransactionBean
import com.pelnemex.payment.bean.ExperienceProductStatus
import com.pelnemex.payment.bean.GooglePostInfo
import com.pelnemex.payment.bean.OrderBean
import com.pelnemex.payment.bean.PayPalTransactionBean
import com.pelnemex.payment.bean.ProductItem
import com.pelnemex.payment.bean.SubscriptionBean
import com.pelnemex.payment.bean.TransactionBean
import com.pelnemex.payment.bean.TransactionResult
import com.pelnemex.payment.bean.WechatPayBean
import endpoint.EndpointUtil
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder

/**
 * Blocking calls to the order/VIP server; run them off the main thread. The token goes in the
 * Authorization header. Java callers get null where the server gives no usable answer.
 */
object OrderApiHelper {
    private const val TAG = "OrderApiHelper"
    private val gson = Gson()

    /** One request; returns the HTTP code and body, throws IOException when there is no answer. */
    private fun call(method: String, path: String, token: String?, body: String? = null): Pair<Int, String> {
        val builder = Request.Builder().url(EndpointUtil.getEndpoint() + path)
        if (!token.isNullOrEmpty()) builder.header("Authorization", EndpointUtil.addBearer(token))
        builder.method(method, body?.toRequestBody("application/json; charset=utf-8".toMediaType()))
        ApiClient.okHttpClient.newCall(builder.build()).execute().use { return it.code to (it.body?.string() ?: "") }
    }

    private fun <T> parse(text: String, type: java.lang.reflect.Type): T? =
        runCatching { gson.fromJson<T>(text, type) }.getOrNull()

    /** The trial product state of the account; throws when the server cannot be reached. */
    @JvmStatic
    @Throws(IOException::class)
    fun getExperienceProductStatus(apiToken: String?): ExperienceProductStatus? {
        val (_, text) = call("GET", "/v2/pay/experience-products", apiToken)
        return parse<BaseBean<ExperienceProductStatus>>(text, object : TypeToken<BaseBean<ExperienceProductStatus>>() {}.type)?.data
    }

    /** The VIP products offered in [language]; null if the server answers without a list. */
    @Throws(IOException::class)
    fun getProducts(language: String): List<ProductItem>? {
        val (_, text) = call("GET", "/v2/pay/products?language=$language", null)
        val bean = parse<BaseBean<List<ProductItem>>>(text, object : TypeToken<BaseBean<List<ProductItem>>>() {}.type)
        return if (bean?.status == 200) bean.data else null
    }

    /** Uploads a Google purchase for verification; errorCode/errorMsg tell why when result is null. */
    @JvmStatic
    fun postGooglePayment(apiToken: String?, json: String): GooglePostInfo? = try {
        val (code, text) = call("POST", "/v2/pay/google/payments", apiToken, json)
        GooglePostInfo(parse(text, TransactionResult::class.java), code, if (code == 200) null else text)
    } catch (e: IOException) {
        Logger.e(TAG, "postGooglePayment: ${e.message}")
        GooglePostInfo(null, -1, e.message)
    }

    /** One call whose answer is parsed into [type]; null when the server is unreachable or answers no JSON. */
    private fun <T> request(method: String, path: String, token: String?, body: String?, type: Class<T>): T? = try {
        parse(call(method, path, token, body).second, type)
    } catch (e: IOException) {
        Logger.e(TAG, "$path: ${e.message}")
        null
    }

    private fun encode(value: String?) = URLEncoder.encode(value ?: "", "UTF-8")

    /** Creates the order of [productJson] ({"product":[{"product_id","quantity"}]}) for the account of [uid] (its token). */
    @JvmStatic
    fun createTransaction(uid: String?, productJson: String): TransactionBean? =
        request("POST", "/v2/pay/transactions", uid, productJson, TransactionBean::class.java)

    @JvmStatic
    fun getAliOrderInfo(uid: String?, transactionId: String?): AliPayBean? =
        request("GET", "/v2/pay/transactions/${encode(transactionId)}/alipay", uid, null, AliPayBean::class.java)

    @JvmStatic
    fun getWechatPayOrderInfo(uid: String?, paymentToken: String?, transactionId: String?, custom: String?): WechatPayBean? =
        request("GET", "/v2/pay/transactions/${encode(transactionId)}/wechat?payment_token=${encode(paymentToken)}&custom=${encode(custom)}",
            uid, null, WechatPayBean::class.java)

    @JvmStatic
    fun createAlipayAgreementTransaction(uid: String?, desc: String?): AlipayAgreementTransactionBean? =
        request("POST", "/v2/pay/alipay/agreements", uid, desc, AlipayAgreementTransactionBean::class.java)

    @JvmStatic
    fun createPayPalTransaction(uid: String?, json: String?): PayPalTransactionBean? =
        request("POST", "/v2/pay/paypal/transactions", uid, json, PayPalTransactionBean::class.java)

    /** Reports the provider's result of a transaction; the server answers whether it is paid. */
    @JvmStatic
    fun putTransactions(token: String?, transactionId: String?, resultJson: String?): TransactionResult? =
        request("PUT", "/v2/pay/transactions/${encode(transactionId)}", token, resultJson, TransactionResult::class.java)

    @JvmStatic
    fun getOrderInfo(token: String?, transactionId: String?): OrderBean? =
        request("GET", "/v2/pay/transactions/${encode(transactionId)}", token, null, OrderBean::class.java)

    @JvmStatic
    fun postGooglePayTransactions(token: String?, json: String?): TransactionResult? =
        request("POST", "/v2/pay/google/transactions", token, json, TransactionResult::class.java)

    /** The account's current Google subscription (sku and purchase token), to replace it. */
    @JvmStatic
    fun getSubscriptionInfo(uid: String?, accessToken: String?): SubscriptionBean? =
        request("GET", "/v2/pay/google/subscriptions?uid=${encode(uid)}", accessToken, null, SubscriptionBean::class.java)

    /** [json] with the entries of [custom] added under "custom". */
    @JvmStatic
    fun addCustomInfo(json: String, custom: Map<String, String>?): String =
        JSONObject(json).put("custom", JSONObject(custom ?: emptyMap<String, String>())).toString()

    /** Puts the caller's extra entries beside the payment data. */
    @JvmStatic
    fun putCustomEntries(json: JSONObject, entries: Map<String, String>?) {
        entries?.forEach { (key, value) -> json.put(key, value) }
    }
}
