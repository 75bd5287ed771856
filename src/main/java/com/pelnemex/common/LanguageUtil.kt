package com.pelnemex.common

/** The language code for server queries ("cn", "tw", "jp", "fr", "es", "de", "pt", "en", ...). */
object LanguageUtil {

    @JvmStatic
    fun getQueryLanguage(): String = LanguageMap.androidLCToServerLC(LocalEnvUtil.getLocalLanguageCountry())
}
