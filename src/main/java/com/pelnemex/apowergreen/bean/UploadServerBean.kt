/*
 * Carries a single integer id, which is zero when not supplied.
 */
package com.pelnemex.apowergreen.bean

data class UploadServerBean(
    var id: Int = 0
)
