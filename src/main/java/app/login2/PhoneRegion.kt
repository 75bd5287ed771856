/*
 * Region and phone-number checks: mainland status comes from AppFlags when the override is on and
 * from AppConfig otherwise, and phone validity depends on the current dial code.
 */
package app.login2

import android.content.Context
import app.login.CountryCodeHelper
import com.pelnemex.common.business.api.AppConfig
import java.util.Locale

fun isMainland2(context: Context? = null):Boolean {
    if (AppFlags.overrideEnabled) {
        return AppFlags.overrideValue
    }
    return AppConfig.distribution().isMainland
}

fun String.isValidPhone(): Boolean {
    val str = this
    val isChina = isChinaCode()
    // Only length is checked: exactly 11 characters under +86 and at least 6 otherwise, so a
    // 10-character string fails under +86 but passes under any other dial code.
    return ((isChina) && str.length == 11) || (!isChina && str.length >= 6)
}

/**
 * 当前语言的国家代码
 */
fun getCountryCode(): String {
    return Locale.getDefault().country
}

/**
 * 当前区号是否为中国区号 +86
 */
fun isChinaCode(): Boolean {
    return CountryCodeHelper.getDialCode() == "+86"
}
