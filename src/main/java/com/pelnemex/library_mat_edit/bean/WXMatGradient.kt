/*
 * Data holder that pairs a nullable list of Int colors with a nullable angle; data-class equality
 * compares both.
 */
package com.pelnemex.library_mat_edit.bean

/**
 * 渐变色
 */
data class WXMatGradient(
    var color: MutableList<Int>? = null,
    /**
     * 渐变角度，默认为 0
     */
    var gradientDegree:Float? = 0f
){
    override fun toString(): String {
        return "WXMatShader(color=$color, gradientDegree=$gradientDegree)"
    }
}
