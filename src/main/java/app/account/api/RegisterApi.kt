/*
 * Registers a user by phone or by email. The kind is kept in the mutable type field and added as a
 * "type" field by getHeaders. Each register method sets type before building its request, so the
 * field matches the request being built. The instance therefore carries this state from one call
 * to the next.
 */
package app.account.api

import androidx.lifecycle.MutableLiveData
import com.pelnemex.account.bean.BaseUserInfo
import com.zhy.http.okhttp.model.State
import httpclient.DownloadClient

/**
 * 注册用户
 *
 */
class RegisterApi : BaseApi() {
    /**
     * 1 是手机注册
     * 4 邮箱注册
     */
    private var type = 1;

    companion object {
        private const val TYPE_PHONE = 1
        private const val TYPE_EMAIL = 4
    }

    override fun getHeaders(): MutableMap<String, String> {
        val params = super.getHeaders()
        params["type"] = this.type.toString()
        return params;
    }

    /**
     * 手机注册
     */
    fun registerWithPhone(
        telephone: String, pwd: String, countryCode: Int,
        liveData: MutableLiveData<BaseUserInfo>, state: MutableLiveData<State>
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        params["telephone"] = telephone
        params["password"] = pwd
        params["country_code"] = countryCode.toString()
        // Set before getParams and buildHeaders are called below, so any getHeaders call made
        // while building this request sees type 1.
        this.type = TYPE_PHONE

        state.postValue(State.loading())
        DownloadClient.paramClient()
            .url("${getUrl()}/v1/api/register")
            .headers(getParams())
            .params(buildHeaders(params))
            .build()
            .enqueue(
                BaseCallBack(
                    liveData, state, BaseUserInfo::class.java
                ) {
                    transform(it)
                })
    }

    /**
     * 邮箱注册
     */
    fun registerWithEmail(
        email: String, pwd: String, regionCode: String?, liveData: MutableLiveData<BaseUserInfo>, state: MutableLiveData<State>
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        params["email"] = email
        params["password"] = pwd
        // A null region code leaves the region field out.
        regionCode?.let {
            params["region"] = it
        }
        // Email registration goes to the login endpoint with register set to "1" and type 4, while
        // phone registration uses /v1/api/register.
        params["register"] = "1"
        this.type = TYPE_EMAIL

        state.postValue(State.loading())
        DownloadClient.paramClient()
            .url("${getUrl()}/v1/api/login")
            .headers(getParams())
            .params(buildHeaders(params))
            .build()
            .enqueue(
                BaseCallBack(
                    liveData, state, BaseUserInfo::class.java
                ) {
                    transform(it)
                })
    }
}
