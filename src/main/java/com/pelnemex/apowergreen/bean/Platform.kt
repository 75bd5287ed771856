package com.pelnemex.apowergreen.bean

/**
 * value is a bare constructor parameter, not stored; ordinal diverges from it from wechat on,
 * since 5 is skipped.
 */
enum class Platform(value: Int) {
    other(0),//  "Other/自定义"
    twitch(1),//  "Twitch"
    youtube(2),//  "YouTube"
    facebook(3),//  "Facebook"
    twitter(4),//  "Twitter"
    wechat(6),// "微信"
    pdd(7),// "拼多多"
    douyin(8),// "抖音"
    kuaishou(9)// "快手"

}
