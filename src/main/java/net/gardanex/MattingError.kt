package net.gardanex

/** A matting answer that cannot be used (no model, no mask). */
class MattingError(message: String) : Exception(message)
