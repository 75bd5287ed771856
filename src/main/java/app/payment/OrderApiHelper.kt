package app.payment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnemex.apowergreen.bean.BaseBean
import com.pelnemex.common.logger.Logger
import com.pelnemex.payment.bean.ExperienceProductStatus
import com.pelnemex.payment.bean.GooglePostInfo
import com.pelnemex.payment.bean.ProductItem
import com.pelnemex.payment.bean.TransactionResult
import endpoint.EndpointUtil
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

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
}
