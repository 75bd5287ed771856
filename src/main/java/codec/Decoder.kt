package codec

import com.pelnemex.common.safe.AES
import crypto.Encryptor

/** Decodes a backend answer encrypted by the report protocol ([Encryptor]); "" when it is not. */
object Decoder {
    @JvmStatic
    fun decode(text: String): String = AES.decrypt(text, Encryptor.key())
}
