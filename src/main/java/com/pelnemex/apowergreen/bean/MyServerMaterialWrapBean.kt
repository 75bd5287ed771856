/*
 * Pairs a mutable material list with a total count, and the list has no default.
 */
package com.pelnemex.apowergreen.bean

data class MyServerMaterialWrapBean(
    var total: Int = 0,
    var result: MutableList<MyServerMaterialBean>
)
