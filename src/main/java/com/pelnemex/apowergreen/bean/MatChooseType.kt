/*
 * Lists the kinds that can be chosen: Video, Pic or All.
 */
package com.pelnemex.apowergreen.bean

enum class MatChooseType {
    Video, Pic, All
}
