package com.pelnemex.library_mat_edit.bean

/**
 * 阴影配置
 */
data class WXMatShadowConfig(
    var shadowOffsetX: Float = 0f,
    var shadowOffsetY: Float = 0f,
    var shadowDegree: Float? = 0f,
    var shadowRadius: Float = 0f,
    var shadowColor: Int? = 0
)
