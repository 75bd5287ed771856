package com.pelnemex.common.storage

import android.content.Context
import com.pelnemex.common.CommonApplication

/** SharedPreferences by file name. */
class PreferenceUtil private constructor() {

    private fun prefs(file: String) =
        CommonApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE)

    fun getString(file: String, key: String, def: String?): String? = prefs(file).getString(key, def)

    fun putString(file: String, key: String, value: String?) {
        prefs(file).edit().putString(key, value).apply()
    }

    companion object {
        private val INSTANCE = PreferenceUtil()

        @JvmStatic
        fun getInstance(): PreferenceUtil = INSTANCE
    }
}
