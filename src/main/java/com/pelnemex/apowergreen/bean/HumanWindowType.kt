package com.pelnemex.apowergreen.bean

/**
 * Window layout for the human view; codes run from 1 to 3.
 */
enum class HumanWindowType(value: Int) {
    Big(1),//大窗
    SmallSq(2),//小窗(方形)
    SmallRound(3),//小窗(圆形)
}
