package app.util

import endpoint.EndpointUtil

/** Web pages the app opens in WebActivity, served under the backend's base URL. */
object UrlConfig {
    @JvmStatic fun getTutorialUrl(): String = page("tutorial")
    @JvmStatic fun getTermsUrl(): String = page("terms")
    @JvmStatic fun getPrivacyUrl(): String = page("privacy")
    @JvmStatic fun getPurchaseAgreementUrl(): String = page("purchase-agreement")
    @JvmStatic fun getSubscriptionAgreementUrl(): String = page("subscription-agreement")

    private fun page(name: String): String = EndpointUtil.getEndpoint() + "/pages/" + name
}
