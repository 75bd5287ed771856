package endpoint

import com.blankj.utilcode.util.Utils
import com.pelnemex.apowergreen.R

/**
 * The backend's base URL, from the one setting: string resource `api_base_url`
 * (res/values/config_net.xml), overridden by the system property `api.base.url` (tests and the
 * start command point it at the stub server).
 */
object EndpointUtil {
    const val BASE_URL_PROPERTY = "api.base.url"

    @JvmStatic
    fun getEndpoint(): String =
        (System.getProperty(BASE_URL_PROPERTY) ?: Utils.getApp().getString(R.string.api_base_url)).trimEnd('/')

    /** Value of the Authorization header for an api token. */
    @JvmStatic
    fun addBearer(token: String?): String = "Bearer $token"
}
