package privacy

import android.content.Context
import com.pelnemex.common.CommonApplication

/** The user's consent to the privacy policy, kept across starts. */
object PrivacyHelper {
    private const val PREFS = "privacy"
    private const val KEY_AGREED = "agreed"

    @JvmStatic
    fun agreePrivacy() {
        CommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_AGREED, true).apply()
    }

    @JvmStatic
    fun needShowPrivacyDialog(context: Context): Boolean =
        !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)
}
