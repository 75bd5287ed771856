package network

import com.pelnemex.apowergreen.http.ApiService
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The app backend's client: one OkHttpClient for every request, and the [ApiService] on it. */
object ApiClient {
    @JvmStatic
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    private val service by lazy { ApiService(okHttpClient) }

    @JvmStatic
    fun getApiService(): ApiService = service
}
