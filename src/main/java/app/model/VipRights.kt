/*
 * Holds a resource id and a title; toString prints them under the label VIPRights.
 */
package app.model

/**
 * 用来显示VIP的权益
 */
data class VipRights(
    val res: Int = 0,
    val title: String = "",
) {
    override fun toString(): String {
        return "VIPRights(res=$res, title=$title)"
    }
}
