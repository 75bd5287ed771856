/*
 * Pairs a category id with its attribute text, and both fields are required.
 */
package com.pelnemex.apowergreen.bean

data class TemplateCategoryBean(
    var attribute: String,
    var id: Int
)
