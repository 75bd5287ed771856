/*
 * Holds an optional token and, when it is non-empty, adds it as a bearer Authorization entry to
 * the map that getParams returns. Otherwise it logs a warning and returns the map unchanged.
 */
package app.account.api

import android.util.Log
import endpoint.EndpointUtil

/**
 * 用户信息接口
 *
 */
class UserInfoApi : BaseApi() {
    private var token: String? = null

    fun setToken(token: String): UserInfoApi {
        this.token = token
        return this
    }

    override fun getParams(): MutableMap<String, String> {
        val params = super.getParams()

        if (token.isNullOrEmpty()) {
            Log.w(TAG, "token未设置，请检查参数或者自己设置拦截器")
            return params
        }

        params["Authorization"] = EndpointUtil.addBearer(token)
        return params
    }

    companion object {
        private const val TAG = "UserInfoApi"
    }
}
