/*
 * Holds a stroke's color, size, opacity and a gradient that must be passed, though it may be null.
 */
package com.pelnemex.library_mat_edit.bean

data class WXMatJsonStroke(
    var color: String? = "FFFFFF",
    var size: Int? = 0,
    var opacity: Float = 0F,
    var gradient: WXMatJsonGradient?
)
