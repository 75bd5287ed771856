package exception

/** A backend call answered with a non-success [status]; [detail] is the server's message. */
class UploadException(val status: Int, msg: String?, val detail: String?) : Exception(msg)
