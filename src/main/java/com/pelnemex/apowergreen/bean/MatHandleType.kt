/*
 * Names six handling actions, REPLACE through MATTING, as plain enum constants.
 */
package com.pelnemex.apowergreen.bean

enum class MatHandleType {
    REPLACE,
    ADD,
    DELETE,
    NONE,
    CHOOSE_ONE,
    MATTING
}
