package app.custom

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.function.DeviceInfoUtil
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * The "custom" block sent with a payment (who pays, from which device and app version), and the
 * checks that a pay channel's app is there.
 */
object CustomDataBuilder {

    @JvmStatic
    fun build(context: Context, id: String?): JSONObject = JSONObject()
        .put("id", id ?: "")
        .put("device_id", DeviceUtil.getNewDeviceId(context))
        .put("app_version", DeviceInfoUtil.getVersionName(context))
        .put("device_model", Build.MODEL)

    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context?): Boolean = context != null &&
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    @JvmStatic
    fun isGooglePlayInstalled(activity: Activity?): Boolean = activity != null && try {
        activity.packageManager.getPackageInfo("com.android.vending", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun isWeChatInstalled(context: Context?): Boolean =
        context != null && WXAPIFactory.createWXAPI(context, null).isWXAppInstalled
}
