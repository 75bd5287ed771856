package com.pelnemex.common

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.blankj.utilcode.util.RomUtils
import com.pelnemex.common.safe.MD5
import java.util.UUID

/** Device identity and make. */
object DeviceUtil {
    private const val PREFS = "device"
    private const val KEY_ID = "new_device_id"

    /**
     * A stable id for this device and app: the MD5 of ANDROID_ID (or of a random UUID when there is
     * none), kept so it never changes for this install.
     */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getNewDeviceId(context: Context?): String {
        val ctx = context?.applicationContext ?: CommonApplication.getContext()
        val prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_ID, null)?.let { return it }
        val androidId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
        val seed = if (androidId.isNullOrEmpty() || androidId == "9774d56d682e549c") UUID.randomUUID().toString() else androidId
        val id = MD5.getMD5(seed)
        prefs.edit().putString(KEY_ID, id).apply()
        return id
    }

    /** Huawei's EMUI (or its Honor/HarmonyOS builds). */
    @JvmStatic
    fun isEMUI(): Boolean = RomUtils.isHuawei()
}
