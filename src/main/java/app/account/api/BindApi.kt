/*
 * Sends contact-info changes for one user to /v1/api/users/{userId}/contactinfo. fetchContactInfo
 * sends an email and region as a form body, and updateContactInfo sends a phone number, country
 * code and captcha as request params. Both post the loading state first, pass getParams as headers
 * and hand the BaseUser result to BaseCallBack. A token given through setToken is added as a
 * bearer Authorization entry for every later request from the same instance.
 */
package app.account.api

import android.util.Log
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import com.pelnemex.account.bean.BaseUser
import com.zhy.http.okhttp.model.State
import endpoint.EndpointUtil
import httpclient.DownloadClient

/**
 * 绑定联系方式
 */
class BindApi : BaseApi() {
    private var token: String? = null

    /**
     * Returns this so the token can be chained before a request call.
     */
    fun setToken(token: String): BindApi {
        this.token = token
        return this
    }

    override fun getParams(): MutableMap<String, String> {
        val map = super.getParams()
        // With no token, or an empty one, only a warning is logged and the map goes out without
        // Authorization.
        if (token.isNullOrEmpty()) {
            Log.w(TAG, "token未设置，请检查参数或者自己设置拦截器")
            return map
        }

        map["Authorization"] = EndpointUtil.addBearer(token)
        return map
    }

    companion object {
        private const val TAG = "BindApi"
    }

    /**
     * 修改邮箱联系方式
     */
    fun fetchContactInfo(
        userId: String,
        email: String,
        region: String,
        liveData: MutableLiveData<BaseUser>,
        state: MutableLiveData<State>
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        params["email"] = email
        params["region"] = region
        params["is_abroad"] = "1"

        val url = "/v1/api/users/${userId}/contactinfo"
        state.postValue(State.loading())

        val client = DownloadClient.formClient()
            .url("${getUrl()}${url}").headers(getParams())

        // Each entry of the built map becomes a form field, so this data travels in the body
        // rather than as plain params as in updateContactInfo.
        buildHeaders(params).let {
            val box = FormBody.Builder()
            for ((key, value) in it) {
                box.add(key, value)
            }
            client.body(box.build())
        }

        client.build()
            .enqueue(BaseCallBack(liveData, state, BaseUser::class.java) {
                transform(it)
            })
    }

    /**
     * 修改手机号
     */
    fun updateContactInfo(
        userId: String,
        telephone: String,
        countryCode: String,
        captcha: String,
        region: String,
        liveData: MutableLiveData<BaseUser>,
        state: MutableLiveData<State>
    ) {

        val params: MutableMap<String, String> = mutableMapOf()
        params["user_id"] = userId
        params["telephone"] = telephone
        params["country_code"] = countryCode
        params["captcha"] = captcha
        params["region"] = region

        val url = "/v1/api/users/${userId}/contactinfo"
        state.postValue(State.loading())

        val client = DownloadClient.paramClient()
            .url("${getUrl()}${url}").headers(getParams())

        buildHeaders(params).let {
            client.params(it)
        }

        client.build()
            .enqueue(BaseCallBack(liveData, state, BaseUser::class.java) {
                transform(it)
            })
    }
}
