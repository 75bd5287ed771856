package payment

import analytics.Analytics

/** Reports a payment the provider confirmed to analytics. */
object PayTracker {
    @JvmStatic
    fun track() = Analytics.getInstance().logEvent("Purchase_PaySuccess")
}
