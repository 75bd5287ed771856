package com.pelnemex.apowergreen.bean

/**
 * Codes 1 and 2 are not defined here; TemplateBean defaults type to fixTemplate (4).
 */
object ServerType {
    val localTemplate = 0//本地模板
    val freeTemplate = 3//免费模板
    val fixTemplate = 4//模板
}
