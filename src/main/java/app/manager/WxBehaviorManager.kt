/*
 * Sets up the behaviour-analytics logger once at application start: it builds the log project
 * settings and credentials, collects device and app details as global parameters, and hands them
 * to Analytics with a dynamic-parameter supplier and a send-result callback.
 */
package app.manager

import android.app.Application
import android.os.Build
import android.util.Log
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.LanguageUtil
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.network.NetWorkUtil
import analytics.Analytics
import app.analytics.result.LogResult
import app.analytics.config.Credentials
import app.analytics.config.LogProjectConfig
import java.util.HashMap

object WxBehaviorManager {

    fun init(application: Application) {
        // 日志服务相关配置
        val project: String = "wx-user-behavior"
        val endPoint: String = "cn-hongkong.log.aliyuncs.com"
        val logstore: String = "454"

        val logProjectConfig =
            LogProjectConfig(endPoint, project, logstore)

        //设置用户AccessKey信息
        val accessKeyId: String = "YOUR_ACCESS_KEY_ID"
        val secretKeyId: String = "YOUR_ACCESS_KEY_SECRET"
        val credentials =
            Credentials(accessKeyId, secretKeyId)

        // The map holds values read during this call, such as the language and network type, so it
        // does not change with later changes to the device.
        val globalParams: MutableMap<String, String> = HashMap<String, String>()
        // Example: manufacturer X and model Y give "X(Y)".
        val model = Build.MANUFACTURER + "(" + Build.MODEL + ")"
        val newDeviceId = DeviceUtil.getNewDeviceId(application)
        globalParams["UserUUID"] = newDeviceId // 软件的UUID
        var channel = AppConfig.meta().appType
        globalParams["Channel"] = channel
        globalParams["Version"] = "V" + AppConfig.version().versionName
        var lang = LanguageUtil.getQueryLanguage()
        globalParams["CurrentLanguage"] = lang // 客户端当前语种
        globalParams["DeviceModel"] = model
        val systemVersion = Build.VERSION.RELEASE
        globalParams["OSVersion"] = systemVersion
        var networkType = NetWorkUtil.getMobileNetType(application)
        globalParams["NetworkType"] = networkType // 客户端当前网络状态

        //初始化日志配置
        Analytics.getInstance()
            .init(application, logProjectConfig, credentials)//配置SLS Project和LogStore信息
            .setGlobalParams(globalParams) //配置SLS公共参数
            .setDynamicParams { newParams() } //设置动态参数
            .setLogCallback(this::logResult) //设置日志在发送中的各种操作监听
    }

    // 动态参数，当前为空
    private fun newParams(): MutableMap<String, String> {
        // A new empty map on each call, so no dynamic parameters are added.
        val params: MutableMap<String, String> = HashMap<String, String>()
        return params
    }

    private fun logResult(
        result: LogResult?,
        requestId: String?,
        errorMessage: String?,
        count: Int,
        sendTime: Int
    ) {
        // Logs the result, request id and error message at error level for every callback, whether
        // the send succeeded or not.
        Log.e("WxBehaviorManager", "result:$result, reqId=$requestId, errorMessage:$errorMessage")
    }
}
