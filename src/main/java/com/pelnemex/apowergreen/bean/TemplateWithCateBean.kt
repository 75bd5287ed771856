/*
 * Groups templates under a required category id and name, and the content defaults to null.
 */
package com.pelnemex.apowergreen.bean

data class TemplateWithCateBean(
    var category_id: String,
    var category_name: String,
    var content: List<TemplateBean>? = null
)
