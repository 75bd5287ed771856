package com.pelnemex.apilib.bean

/** The keying answer: `data.state` 1 means done, `data.mask` is the mask image's URL. */
data class MattingResBean(var status: Int = 0, var message: String? = null, var data: Data? = null) {
    data class Data(var state: Int? = null, var mask: String? = null)
}
