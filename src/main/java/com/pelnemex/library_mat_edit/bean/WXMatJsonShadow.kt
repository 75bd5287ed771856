/*
 * Holds one shadow's color, opacity, light angle, distance and blur, each nullable with a default.
 */
package com.pelnemex.library_mat_edit.bean

data class WXMatJsonShadow(
    var color: String? = "FFFFFF",
    var opacity: Float? = 100F,
    var lightAngle: Float? = 0F,
    var distance: Float? = 0F,
    var blurSize: Float? = 0F
)
