/*
 * Event whose path and uri have defaults, but isSuccess must always be given.
 */
package event

import android.net.Uri

data class MattingEvent(var path: String = "", var uri: Uri? = null, var isSuccess: Boolean)
