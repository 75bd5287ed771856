package com.pelnemex.common.safe

import java.security.MessageDigest

/** MD5 digests as lower-case hex. */
object MD5 {

    @JvmStatic
    fun getMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
