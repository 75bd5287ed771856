/*
 * Holds a list of templates with an integer total that defaults to zero.
 */
package com.pelnemex.apowergreen.bean

data class TemplateWrapBean(
    var total: Int = 0,
    var result: List<TemplateBean>
)
