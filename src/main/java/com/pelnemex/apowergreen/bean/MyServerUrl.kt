/*
 * Holds an original URL and a nullable thumbnail, and both default to an empty string.
 */
package com.pelnemex.apowergreen.bean

data class MyServerUrl(
    var original: String = "",
    var thumbnail: String? = ""
)
