/*
 * Serializable upload record holding resource id, oss bucket and object, original name, mime type
 * and url, all defaulting to empty strings.
 */
package com.pelnemex.apowergreen.bean

import java.io.Serializable

data class MaterialUploadBean(
    var resource_id: String = "",
    var oss_bucket: String = "",
    var oss_object: String = "",
    var original_name: String = "",
    var mime_type: String = "",
    var url: String = ""
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
