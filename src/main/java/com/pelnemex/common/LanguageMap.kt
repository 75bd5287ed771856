package com.pelnemex.common

import java.util.Locale

/** Android language/country codes to the language codes the server uses. */
object LanguageMap {

    /** "zh_CN" → "cn", "zh_TW"/"zh_HK"/"zh_MO" → "tw", "ja" → "jp", "ko" → "kr", else the language. */
    @JvmStatic
    fun androidLCToServerLC(lc: String?): String {
        val parts = (lc ?: "").replace('-', '_').split('_')
        val lang = parts[0].lowercase(Locale.ROOT)
        val rest = parts.drop(1).map { it.uppercase(Locale.ROOT) }
        return when (lang) {
            "" -> "en"
            "zh" -> if (rest.any { it == "TW" || it == "HK" || it == "MO" || it == "HANT" }) "tw" else "cn"
            "ja" -> "jp"
            "ko" -> "kr"
            else -> lang
        }
    }
}
