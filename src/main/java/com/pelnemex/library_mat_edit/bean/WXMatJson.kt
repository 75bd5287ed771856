/*
 * Data holder for a material package's JSON, with three nullable strings that default to empty and
 * a nullable layer list that defaults to null.
 */
package com.pelnemex.library_mat_edit.bean

/**
 * 素材包json
 */
data class WXMatJson(
    var version:String? = "",
    var cover:String? = "",
    var background:String? = "",
    var layers:MutableList<WXMatJsonLayer>? = null,
){
    override fun toString(): String {
        return "WXMatJson(version=$version, cover=$cover, background=$background, layers=$layers)"
    }
}
