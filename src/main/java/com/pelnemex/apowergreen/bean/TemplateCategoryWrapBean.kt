/*
 * Holds a list of template categories with an integer total that defaults to zero.
 */
package com.pelnemex.apowergreen.bean

data class TemplateCategoryWrapBean(
    var total: Int = 0,
    var result: List<TemplateCategoryBean>
)
