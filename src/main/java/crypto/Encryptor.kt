package crypto

import com.blankj.utilcode.util.Utils
import com.pelnemex.apowergreen.R
import com.pelnemex.common.safe.AES
import com.pelnemex.common.safe.ConvertUtil
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The backend's report protocol: bodies are AES-encrypted with the key `api_crypt_key`
 * (res/values/config_net.xml), requests are signed with HMAC-SHA256 under the same key.
 */
object Encryptor {
    /** The encrypted [text], or null when it cannot be encrypted. */
    @JvmStatic
    fun encrypt(text: String): String? = AES.encrypt(text, key()).takeIf { it.isNotEmpty() }

    /** Hex HMAC-SHA256 of "[method]\n[url]\n[body]" (header X-Encrypt). */
    @JvmStatic
    fun sign(url: String, method: String, body: String?): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key().toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return ConvertUtil.bytesToHex(mac.doFinal("$method\n$url\n${body.orEmpty()}".toByteArray(Charsets.UTF_8)))
    }

    internal fun key(): String = Utils.getApp().getString(R.string.api_crypt_key)
}
