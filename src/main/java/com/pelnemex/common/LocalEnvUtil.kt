package com.pelnemex.common

import java.util.Locale

/** The device's language and region. */
object LocalEnvUtil {

    /** The language, e.g. "zh", "en". */
    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    /** Language and country as "zh_CN", "en_US" or just "fr" when no country is set. */
    @JvmStatic
    fun getLocalLanguageCountry(): String {
        val locale = Locale.getDefault()
        return if (locale.country.isNullOrEmpty()) locale.language else locale.language + "_" + locale.country
    }

    /** Simplified Chinese (mainland, Singapore, or a Hans script). */
    @JvmStatic
    fun isCN(): Boolean = LanguageMap.androidLCToServerLC(getLocalLanguageCountry()) == "cn"

    /** Traditional Chinese (Taiwan, Hong Kong, Macao). */
    @JvmStatic
    fun isTW(): Boolean = LanguageMap.androidLCToServerLC(getLocalLanguageCountry()) == "tw"
}
