/*
 * Ten font weights declared in order from Thin to ExtraBlack.
 */
package com.pelnemex.library_mat_edit.bean

enum class FontWeight {
    Thin,
    ExtraLight,
    Light,
    Regular,
    Medium,
    SemiBold,
    Bold,
    ExtraBold,
    Heavy,
    ExtraBlack,
}
