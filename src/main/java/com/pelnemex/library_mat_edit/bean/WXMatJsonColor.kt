/*
 * Data holder for a color string, which defaults to "FFFFFF", and a nullable opacity that defaults
 * to 100.
 */
package com.pelnemex.library_mat_edit.bean

data class WXMatJsonColor(
    var color:String = "FFFFFF",
    var opacity:Float? = 100f,
){
    override fun toString(): String {
        return "WXMatJsonColor(color=$color, opacity=$opacity)"
    }
}
