package util

/**
 * Arguments of the register screen opened from the password login page: no source, no login link.
 */
object RegisterParams {
    fun type(): String? = null
    fun value(): Boolean? = false
}
