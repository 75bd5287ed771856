package http

/** A backend answer with an HTTP error code ([errorCode]). */
class CodeException(val errorCode: Int, message: String?) : Exception(message)
