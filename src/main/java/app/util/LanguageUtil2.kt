package app.util

import com.pelnemex.common.LanguageUtil
import com.pelnemex.common.LocalEnvUtil

/** The app's UI language. */
object LanguageUtil2 {

    @JvmStatic
    val instance: LanguageUtil2
        get() = this

    /** Any Chinese (simplified or traditional). */
    @JvmStatic
    fun isChinese(): Boolean = getAppLanguage() == "zh"

    @JvmStatic
    fun isSimplifiedChinese(): Boolean = LocalEnvUtil.isCN()

    /** The language code the server takes ("cn", "tw", "jp", "en", ...). */
    @JvmStatic
    fun getLanguageCode(): String = LanguageUtil.getQueryLanguage()

    /** The bare language, e.g. "zh", "en". */
    @JvmStatic
    fun getAppLanguage(): String = LocalEnvUtil.getLanguage()
}
