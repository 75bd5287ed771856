/*
 * Describes one template, and every field is nullable with a default, so it can be built with no
 * arguments. By default it is a fixed template, with is_free, location and country set to 10.
 */
package com.pelnemex.apowergreen.bean

data class TemplateBean(
    var id: Int? = 0,
    var thumbnail: String? = "",
    var thumbnail_zip: String? = "",
    var template: String? = "",
    var is_free: Int? = 10,
    var type: Int? = ServerType.fixTemplate,
    var names: MutableList<TemplateNameBean>? = null,
    var rank: Int? = 0,
    var original_name: String? = "",
    var location: Int? = 10,
    var country: Int? = 10,
    var category_ids: String? = null
)
