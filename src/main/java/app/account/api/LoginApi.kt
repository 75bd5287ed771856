/*
 * Logs a user in against /v1/api/login in one of three ways, told apart by the "type" field:
 * account and password, phone captcha, or a third-party platform. Each method builds a fresh
 * parameter map, posts the loading state, sends getParams as headers and the built map as params,
 * and delivers a BaseUserInfo through BaseCallBack.
 */
package app.account.api

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.pelnemex.account.bean.BaseUserInfo
import com.zhy.http.okhttp.model.State
import httpclient.DownloadClient

/**
 * 登录
 *
 */
class LoginApi : BaseApi() {
    /**
     * 账号登录
     */
    fun loginWithAccount(
        account: String,
        password: String,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        if (!TextUtils.isEmpty(account) && account.contains("@")) {
            params["email"] = account
            params["type"] = "4"
        } else {
            params["telephone"] = account
            params["type"] = "2"
        }
        params["password"] = password
        state.postValue(State.loading())
        DownloadClient.paramClient()
            .url("${getUrl()}/v1/api/login").headers(getParams())
            .params(buildHeaders(params)).build()
            .enqueue(BaseCallBack(liveData, state, BaseUserInfo::class.java) {
                transform(it)
            })
    }

    /**
     * 短信验证码登录
     */
    fun loginWithCaptcha(
        countryCode: String,
        phone: String,
        captcha: String,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        params["country_code"] = countryCode
        params["telephone"] = phone
        params["captcha"] = captcha
        // Type "1" marks the captcha login.
        params["type"] = "1"
        state.postValue(State.loading())
        DownloadClient.paramClient()
            .url("${getUrl()}/v1/api/login").headers(getParams())
            .params(buildHeaders(params))
            .build()
            .enqueue(BaseCallBack(liveData, state, BaseUserInfo::class.java) {
                transform(it)
            })
    }

    /**
     * 三方登录
     */
    fun loginWithPlatform(
        type: Int, provider: String?, account: String?, basePlatformParams: Map<String, String>,
        liveData: MutableLiveData<BaseUserInfo>, state: MutableLiveData<State>
    ) {
        val newParams: MutableMap<String, String> = mutableMapOf()
        // Copying into a new map leaves the caller's basePlatformParams untouched. The type,
        // provider and account set after it replace any same-named keys from it.
        newParams.putAll(basePlatformParams)
        newParams["type"] = type.toString()
        // A null provider or account is left out rather than sent as an empty value.
        provider?.let {
            newParams["provider"] = it
        }
        account?.let {
            newParams["account"] = it
        }

        state.postValue(State.loading())
        DownloadClient.paramClient()
            .url("${getUrl()}/v1/api/login")
            .headers(getParams())
            .params(buildHeaders(newParams))
            .build()
            .enqueue(BaseCallBack(liveData, state, BaseUserInfo::class.java) {
                transform(it)
            })
    }
}
