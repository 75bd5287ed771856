/*
 * Converts between byte arrays and lowercase hex strings, where each byte maps to exactly two
 * characters.
 */
package com.pelnemex.common.safe

object ConvertUtil {

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xff maps negative bytes into 0..255, so -1 becomes "ff" rather than
            // "ffffffff".
            val value = b.toInt() and 0xff
            val hexString = Integer.toHexString(value)
            if (hexString.length < 2) {
                sb.append("0$hexString")
            } else {
                sb.append(hexString)
            }
        }
        return sb.toString()
    }

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        // Integer division drops an odd trailing character.
        val len = hex.length / 2
        val ret = ByteArray(len)
        for (i in 0 until len) {
            val high = hex.substring(i * 2, i * 2 + 2)
            ret[i] = Integer.parseInt(high, 16).toByte()
        }
        return ret
    }
}
