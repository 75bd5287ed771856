/*
 * Three camera shapes, given integer codes 0 to 2.
 */
package com.pelnemex.apowergreen.bean

enum class CameraShape(code: Int) {
    Big(0),
    SmallSq(1),
    SmallRound(2)
}
