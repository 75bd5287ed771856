/*
 * Resets a password through /v1/api/users/password, either by phone with a country code or by
 * email, each with the new password and a captcha. Both post the loading state, send getParams as
 * headers and the fields from buildHeaders as a form body, and deliver a BaseUserInfo through
 * BaseCallBack.
 */
package app.account.api

import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import com.pelnemex.account.bean.BaseUserInfo
import com.zhy.http.okhttp.model.State
import httpclient.DownloadClient

/**
 * 重置密码
 *
 */
class PasswordApi : BaseApi() {
    /**
     * 手机重置密码
     */
    fun resetPasswordByPhone(
        telephone: String,
        pwd: String,
        captcha: String,
        countryCode: Int,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        params["telephone"] = telephone
        params["password"] = pwd
        params["captcha"] = captcha
        params["country_code"] = countryCode.toString()

        state.postValue(State.loading())
        DownloadClient.formClient()
            .url("${getUrl()}/v1/api/users/password")
            .headers(getParams())
            .body(
                FormBody.Builder().run {
                    // run makes the builder the receiver, so each entry is added to it and the
                    // finished FormBody becomes the block's result passed to body.
                    buildHeaders(params).forEach(action = {
                        this.add(it.key, it.value)
                    })
                    this.build()
                }
            )
            .build()
            .enqueue(BaseCallBack(liveData, state, BaseUserInfo::class.java) {
                transform(it)
            })
    }

    /**
     * 重置邮箱密码
     */
    fun resetPasswordByEmail(
        email: String,
        pwd: String,
        captcha: String,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        // Unlike the phone variant, no country_code field is sent here.
        params["email"] = email
        params["password"] = pwd
        params["captcha"] = captcha

        state.postValue(State.loading())
        DownloadClient.formClient()
            .url("${getUrl()}/v1/api/users/password")
            .headers(getParams())
            .body(
                FormBody.Builder().run {
                    // Uses the same form-body construction as the phone reset: every built entry
                    // becomes one form field.
                    buildHeaders(params).forEach(action = {
                        this.add(it.key, it.value)
                    })
                    this.build()
                }
            )
            .build()
            .enqueue(BaseCallBack(liveData, state, BaseUserInfo::class.java) {
                transform(it)
            })
    }
}
