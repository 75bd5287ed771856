package device

import android.os.Build

object DeviceInfo {
    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""
}
