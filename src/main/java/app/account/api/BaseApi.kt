/*
 * Supplies the common device and locale fields and the base endpoint that every account request
 * subclass inherits. Subclasses add their own fields to the map that getHeaders returns and prefix
 * their paths with getUrl.
 */
package app.account.api

import account.AccountApplication
import android.os.Build
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.LocalEnvUtil
import device.DeviceInfo
import endpoint.EndpointUtil
import network.BaseRequest

/**
 * 基础接口类
 *
 */
open class BaseApi : BaseRequest() {
    // 通用参数
    override fun getHeaders(): MutableMap<String, String> {
        // A new LinkedHashMap is built on each call, so callers may add keys freely and the fields
        // keep their insertion order.
        val params = LinkedHashMap<String, String>()
        val language: String = LocalEnvUtil.getLanguage()
        params["language"] = language
        val deviceId: String = DeviceUtil.getNewDeviceId(AccountApplication.getContext())
        params["device_hash"] = deviceId
        val proId: String = AccountApplication.getInstance().proId
        params["product_id"] = proId
        val version = DeviceInfo.getOsVersion()
        params["os_version"] = version
        val brand: String = Build.BRAND
        params["os_name"] = brand
        params["platform"] = "5"

        return params
    }

    override fun getUrl(): String = EndpointUtil.getEndpoint()
}
