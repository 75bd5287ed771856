package com.pelnemex.apowergreen.http

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import app.manager.SessionManager
import com.pelnemex.apowergreen.bean.AuthResponseBean
import com.pelnemex.apowergreen.bean.BaseBean
import com.pelnemex.apowergreen.bean.MattingTimesBean
import com.pelnemex.apowergreen.bean.MyServerMaterialWrapBean
import com.pelnemex.apowergreen.bean.PushStreamBean
import com.pelnemex.apowergreen.bean.TemplateCategoryWrapBean
import com.pelnemex.apowergreen.bean.TemplateWithCateBean
import com.pelnemex.apowergreen.bean.TemplateWrapBean
import com.pelnemex.apowergreen.bean.UploadServerBean
import com.pelnemex.apowergreen.bean.VIPInfo
import endpoint.EndpointUtil
import http.CodeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.lang.reflect.Type

/**
 * The app backend's JSON API under [EndpointUtil.getEndpoint]; every answer is
 * `{status, message, data}`. An HTTP error code throws [CodeException], a body that is not that
 * JSON throws [JsonParseException], an unreachable server the IOException.
 */
class ApiService(private val client: OkHttpClient) {
    private val gson = Gson()

    suspend fun getVIPInfo(userId: Int?, deviceId: String, productId: Int): BaseBean<VIPInfo> =
        call("GET", "/v2/vips/info", "user_id" to userId, "device_id" to deviceId, "product_id" to productId)

    suspend fun getMattingTimes(): BaseBean<MattingTimesBean> = call("GET", "/v2/matting/times", "api_token" to SessionManager.getApiToken().ifEmpty { null })

    suspend fun getMyServerMaterial(page: Int, mimeType: String): BaseBean<MyServerMaterialWrapBean> =
        call("GET", "/v2/resources", "page" to page, "mime_type" to mimeType)

    suspend fun uploadResource(
        resourceId: String, ossBucket: String, ossObject: String, originalName: String, mimeType: String
    ): BaseBean<UploadServerBean> = call(
        "POST", "/v2/resources", "resource_id" to resourceId, "oss_bucket" to ossBucket,
        "oss_object" to ossObject, "original_name" to originalName, "mime_type" to mimeType
    )

    /** [ids]: server ids joined by commas. */
    suspend fun deleteResource(ids: String): BaseBean<Any> = call("DELETE", "/v2/resources", "ids" to ids)

    suspend fun getTemplateCategory(page: Int, lang: String?): BaseBean<TemplateCategoryWrapBean> =
        call("GET", "/v2/templates/categories", "page" to page, "lang" to lang)

    /** The templates of each category in [categoryIds] (joined by commas). */
    suspend fun getTemplateList(categoryIds: String, lang: String?): BaseBean<List<TemplateWithCateBean>> =
        call("GET", "/v2/templates/groups", "category_ids" to categoryIds, "lang" to lang)

    /** One page of templates whose [filterKey] field matches [filterValue]. */
    suspend fun getTemplate(page: Int, filterKey: String, filterValue: String?, lang: String?): BaseBean<TemplateWrapBean> =
        call("GET", "/v2/templates", "page" to page, filterKey to filterValue, "lang" to lang)

    suspend fun getThirdPartyAuth(platform: String, deviceId: String): BaseBean<AuthResponseBean> =
        call("GET", "/v2/live/auth", "platform" to platform, "device_id" to deviceId)

    suspend fun getPushStream(platform: String, deviceId: String): BaseBean<PushStreamBean> =
        call("GET", "/v2/live/push-streams", "platform" to platform, "device_id" to deviceId)

    private suspend inline fun <reified T> call(method: String, path: String, vararg params: Pair<String, Any?>): BaseBean<T> {
        val type = object : TypeToken<BaseBean<T>>() {}.type
        return withContext(Dispatchers.IO) { execute(method, path, params, type) }
    }

    /** GET and DELETE send [params] in the query, other methods as a form body; null values are left out. */
    private fun <T> execute(method: String, path: String, params: Array<out Pair<String, Any?>>, type: Type): BaseBean<T> {
        val given = params.filter { it.second != null }
        val url = (EndpointUtil.getEndpoint() + path).toHttpUrl().newBuilder()
        val request = Request.Builder()
        if (method == "GET" || method == "DELETE") {
            given.forEach { url.addQueryParameter(it.first, it.second.toString()) }
            request.method(method, null)
        } else {
            request.method(method, FormBody.Builder().apply { given.forEach { add(it.first, it.second.toString()) } }.build())
        }
        client.newCall(request.url(url.build()).build()).execute().use { response ->
            if (!response.isSuccessful) throw CodeException(response.code, response.message)
            return gson.fromJson<BaseBean<T>>(response.body?.string().orEmpty(), type)
                ?: throw JsonParseException("empty body from $path")
        }
    }
}
