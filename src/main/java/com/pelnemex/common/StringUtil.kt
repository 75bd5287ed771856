package com.pelnemex.common

/** Input checks for the account forms. */
object StringUtil {
    private val PHONE = Regex("^\\d{5,15}$")
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    private val CAPTCHA = Regex("^\\d{4,6}$")

    @JvmStatic
    fun isPhone(s: String?): Boolean = s != null && PHONE.matches(s.trim())

    @JvmStatic
    fun isEmail(s: String?): Boolean = s != null && EMAIL.matches(s.trim())

    @JvmStatic
    fun isValidCaptcha(s: String?): Boolean = s != null && CAPTCHA.matches(s.trim())
}
