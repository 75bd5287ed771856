package com.pelnemex.payment.bean

/** Result of a Google payment upload: the server's answer, or the HTTP error when there is none. */
class GooglePostInfo(
    var result: TransactionResult? = null,
    var errorCode: Int = 0,
    var errorMsg: String? = null,
)
