package com.pelnemex.payment.bean

import java.io.Serializable

/** A Google purchase whose upload failed, kept on disk for a later retry. */
data class UploadOrderData(
    val userId: String?,
    val purchaseToken: String?,
    val orderId: String?,
    val json: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
