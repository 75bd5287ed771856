package com.pelnemex.common.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date formatting. */
object DateShowUtil {

    @JvmStatic
    fun getFormatDate(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
}
