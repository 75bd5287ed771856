/*
 * Holds one layer's mutable settings: size, a two-value position, angle, opacity, text styling
 * with a hex color string, and optional lists of stroke, shadow and gradient entries.
 */
package com.pelnemex.library_mat_edit.bean

/**
 * The strokes, dropShadows and gradientFills fields have no defaults, so every constructor call
 * must pass them, though null is accepted.
 */
data class WXMatJsonLayer(
    var type: String? = "",
    var width: Int = 0,
    var height: Int = 0,
    var position: List<Int> = listOf(0, 0),
    var globalAngle: Float? = 0F,
    var opacity: Float = 100F,
    var defaultText: String? = "",
    var color: String = "FFFFFF",//hex
    var fontSize: Float = 12F,
    var fontName: String? = "",
    var lineHeight: Int? = 0,
    var fontStyle: String = "Regular",
    var fauxBold: Boolean? = false,
    var fauxItalic: Boolean? = false,
    var underline: Boolean? = false,
    var strikeThrough: Boolean? = false,
    var tracking: Int? = 0,
    var strokes: List<WXMatJsonStroke>?,
    var dropShadows: List<WXMatJsonShadow>?,
    var gradientFills: List<WXMatJsonGradient>?,
    var align: String? = "",
    var path: String? = ""
)
