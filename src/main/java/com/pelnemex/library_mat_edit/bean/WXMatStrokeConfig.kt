/*
 * Holds a material's stroke color, width and optional gradient; its string form leaves the
 * gradient out.
 */
package com.pelnemex.library_mat_edit.bean

/**
 * 描边配置
 */
data class WXMatStrokeConfig(
    var strokeColor: Int? = 0,
    var strokeWidth: Float = 0f,
    var gradient: WXMatGradient? = null
) {
    override fun toString(): String {
        return "WXMatStrokeConfig(strokeColor=$strokeColor, strokeWidth=$strokeWidth)"
    }
}
