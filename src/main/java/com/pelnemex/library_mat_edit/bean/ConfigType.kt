/*
 * String tags for the image and text config kinds.
 */
package com.pelnemex.library_mat_edit.bean

object ConfigType {
    const val IMG = "image"
    const val TEXT = "text"
}
