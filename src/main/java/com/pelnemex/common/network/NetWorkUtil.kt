package com.pelnemex.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.storage.PreferenceUtil
import java.net.Inet4Address
import java.net.NetworkInterface

/** Network state helpers. */
object NetWorkUtil {

    fun interface IpGetListener {
        fun onIpGet(ip: String)
    }

    @JvmStatic
    fun isConnectNet(context: Context?): Boolean {
        val cm = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** "wifi", "2g"/"3g"/"4g"/"5g", "ethernet", "none" or "unknown". */
    @JvmStatic
    fun getMobileNetType(context: Context?): String {
        val cm = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "unknown"
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> cellularType(context)
            else -> "unknown"
        }
    }

    @Suppress("DEPRECATION", "MissingPermission")
    private fun cellularType(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return "unknown"
        val type = try { tm.networkType } catch (e: SecurityException) { return "unknown" }
        return when (type) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> "2g"
            TelephonyManager.NETWORK_TYPE_LTE -> "4g"
            TelephonyManager.NETWORK_TYPE_NR -> "5g"
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> "unknown"
            else -> "3g"
        }
    }

    /**
     * Looks up the device's IP address off the main thread (the first non-loopback IPv4 address of
     * its interfaces; no outside service is asked), keeps it under config/internetIp and hands it
     * to [listener] on the main thread ("" when there is none).
     */
    @JvmStatic
    fun getPublicIpAddress(context: Context?, listener: IpGetListener) {
        ThreadManager.getSinglePool("ipAddress").execute {
            val ip = try {
                NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                    .filter { it.isUp && !it.isLoopback }
                    .flatMap { it.inetAddresses.toList() }
                    .firstOrNull { it is Inet4Address }?.hostAddress ?: ""
            } catch (e: Exception) {
                ""
            }
            if (context != null && ip.isNotEmpty()) {
                PreferenceUtil.getInstance().putString("config", "internetIp", ip)
            }
            HandlerUtil.getMainHandler().post { listener.onIpGet(ip) }
        }
    }
}
