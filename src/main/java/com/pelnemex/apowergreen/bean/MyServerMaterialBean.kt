/*
 * Server material entry: id, original name, updated_at time and an optional MyServerUrl.
 */
package com.pelnemex.apowergreen.bean

data class MyServerMaterialBean(
    var id: Int = 0,
    var original_name: String = "",
    var updated_at: Long = 0,
    var url: MyServerUrl? = null
)
