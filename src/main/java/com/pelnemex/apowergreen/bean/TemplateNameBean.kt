/*
 * Holds a template's name and language, both nullable and defaulting to empty strings.
 */
package com.pelnemex.apowergreen.bean

data class TemplateNameBean(
    var name: String? = "",
    var language: String? = ""
)
