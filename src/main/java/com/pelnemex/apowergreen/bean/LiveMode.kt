/*
 * Two live modes, RECORD and PUSH, with codes 0 and 1.
 */
package com.pelnemex.apowergreen.bean

enum class LiveMode(code: Int) {
    RECORD(0),
    PUSH(1)
}
