/*
 * Starts one of two in-app purchase loggers, chosen by the Play Billing version declared in
 * manifest meta-data and a feature flag. enable sets the initialized flag and then calls
 * activateLogging, which does nothing until that flag is set. Each method returns early when
 * CrashGuard reports the class disabled, and passes other throwables to CrashGuard.handleThrowable
 * instead of propagating them.
 */
package billing.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.RestrictTo
import com.facebook.p_2
import features.FeatureManager
import safety.CrashGuard
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object PlayBillingChecker {
    /**
     * Set only by enable. AtomicBoolean makes the write visible to activateLogging on any thread.
     */
    private val sInitialized = AtomicBoolean(false)

    @JvmStatic
    fun enable() {
        try {
            if (CrashGuard.isDisabled(PlayBillingChecker::class.java)) {
                return
            }
            sInitialized.set(true)
            activateLogging()
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(throwable, PlayBillingChecker::class.java)
        }
    }

    @JvmStatic
    fun activateLogging() {
        try {
            if (CrashGuard.isDisabled(PlayBillingChecker::class.java)) {
                return
            }
            if (sInitialized.get()) {
                // BillingLib2Logger needs both a version of 2 or higher and the feature; every
                // other case, including version 2 without the feature, uses LegacyIapLogger.
                if (isPlayBillingV2() && FeatureManager.isEnabled(FeatureManager.Feature.IapLoggingLib2)) {
                    BillingLib2Logger.startLogging(p_2.f())
                } else {
                    LegacyIapLogger.startLogging()
                }
            }
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(throwable, PlayBillingChecker::class.java)
        }
    }

    private fun isPlayBillingV2(): Boolean {
        try {
            if (CrashGuard.isDisabled(this)) {
                return false
            }
            val applicationContext: Context = p_2.f()
            val pm = applicationContext.packageManager
            val ai = pm.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            ai?.let {
                // A missing meta-data bundle or key falls through to return false.
                it.metaData.getString("com.google.android.play.billingclient.version")?.run {
                    // Only the major part is compared. "4.0.1" splits to ["4","0","1"], giving 4
                    // >= 2, which is true; "1.2" gives false; a non-numeric major part throws
                    // NumberFormatException, which the Exception catch turns into false.
                    return this.split(".", limit = 3)[0].toInt() >= 2
                }
            }
        } catch (ignored: Exception) {
            // Exception is thrown when determining version, assume that IAP is PlayBilling V1
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
        return false
    }
}
