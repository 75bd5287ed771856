/*
 * Removes the account at /v1/api/users/{userId} through deleteFormClient, with an optional
 * password in the form body and the Boolean result delivered through BaseCallBack. A token set
 * through setToken is added to getParams as a bearer Authorization entry, and that map is sent as
 * headers.
 */
package app.account.api

import android.util.Log
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import com.zhy.http.okhttp.model.State
import endpoint.EndpointUtil
import httpclient.DownloadClient

/**
 * 注销账号
 *
 */
class UnregisterApi : BaseApi() {
    private var token: String? = null

    fun setToken(token: String): UnregisterApi {
        this.token = token
        return this
    }

    /**
     * 带token的参数
     */
    override fun getParams(): MutableMap<String, String> {
        val params = super.getParams()

        // Without a token only a warning is logged, and the request is then sent without
        // Authorization.
        if (token.isNullOrEmpty()) {
            Log.w(TAG, "token未设置，请检查参数或者自己设置拦截器")
            return params
        }

        params["Authorization"] = EndpointUtil.addBearer(token)
        return params
    }

    /**
     * 注销账号
     */
    fun unregister(
        liveData: MutableLiveData<Boolean>,
        state: MutableLiveData<State>, userId: String, password: String?
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        // A null password is left out, so the form body then holds only what buildHeaders adds.
        password?.let {
            params["password"] = it
        }
        val url = "/v1/api/users/${userId}"
        state.postValue(State.loading())
        //删除方式，需要用deleteFormClient
        DownloadClient.deleteFormClient()
            .url("${getUrl()}$url").headers(getParams())
            .body(
                FormBody.Builder().run {
                    buildHeaders(params).forEach(action = {
                        this.add(it.key, it.value)
                    })
                    this.build()
                }
            ).build()
            .enqueue(BaseCallBack(liveData, state, Boolean::class.javaObjectType) {
                transform(it)
            })
    }

    companion object {
        private const val TAG = "UnRegisterApi"
    }
}
