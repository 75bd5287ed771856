/*
 * Data holder for one gradient read from JSON: a nullable type and color-stop list, and an opacity
 * that defaults to 100. Angle, scale and reverse have no defaults, so every constructor call must
 * pass them.
 */
package com.pelnemex.library_mat_edit.bean

data class WXMatJsonGradient(
    var type:String? = "",
    var colorStops:MutableList<WXMatJsonColor>?,
    var opacity:Float = 100f,
    var angle:Int,
    var scale:Int,
    var reverse:Boolean,
) {
    override fun toString(): String {
        return "WXMatJsonGradient(type=$type, colorStops=$colorStops, opacity=$opacity, angle=$angle, scale=$scale, reverse=$reverse)"
    }
}
