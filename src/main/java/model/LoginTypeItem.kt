package model

/** One icon of the overseas social login row. */
class LoginTypeItem(private val type: String) {
    fun type() = type

    companion object {
        const val FACEBOOK = "Facebook"
        const val GOOGLE = "Google"
        const val TWITTER = "Twitter"
    }
}
