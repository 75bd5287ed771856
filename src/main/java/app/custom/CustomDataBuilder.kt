package app.custom

import android.content.Context
import android.os.Build
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.function.DeviceInfoUtil
import org.json.JSONObject

/** The "custom" block sent with a payment: who pays and from which device and app version. */
object CustomDataBuilder {

    @JvmStatic
    fun build(context: Context, id: String?): JSONObject = JSONObject()
        .put("id", id ?: "")
        .put("device_id", DeviceUtil.getNewDeviceId(context))
        .put("app_version", DeviceInfoUtil.getVersionName(context))
        .put("device_model", Build.MODEL)
}
