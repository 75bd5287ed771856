package accountinput

/**
 * A register page that hands its account and password to the host activity.
 */
interface AccountInputFragment {
    fun getAccount(): String
    fun getPassword(): String
}
