package app.io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Reads this reader content to the specified [out] writer and returns the amount of characters
 * copied. The caller of this function is responsible for closing both this reader and the [out] writer.
 *
 * [bufferSize] character buffer size, 8192 characters by default.
 */
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // read returns -1 at end of stream, so the loop stops there.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        // A Long total, so more than Int.MAX_VALUE characters do not overflow.
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}


fun Reader.readText(): String {
    val buffer = StringWriter()
    // Does not close this reader; the caller still owns it.
    copyTo(buffer)
    return buffer.toString()
}
