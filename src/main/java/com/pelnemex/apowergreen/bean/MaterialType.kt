/*
 * Two material kinds, PIC and VIDEO, given codes 0 and 1.
 */
package com.pelnemex.apowergreen.bean

enum class MaterialType(code: Int) {
    PIC(0),
    VIDEO(1)
}
