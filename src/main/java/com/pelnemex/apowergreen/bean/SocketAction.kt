/*
 * Holds the string action codes for socket messages, plus a device label. Across the layer codes
 * the first digit picks the layer (1 template background, 2 camera, 3 float), and the last two
 * digits pick the operation, so one operation keeps the same suffix on every layer.
 */
package com.pelnemex.apowergreen.bean

/**
 * 1、心跳检测:100
 * 2、模板图层位置：
 * 最底层：101；上移一层：110；下移一层：111；可见图层：130；不可见图层：131；
 * 3、摄像头图层位置：
 * 最底层：201；上移一层：210；下移一层：211；可见图层：230；不可见图层：231；
 * 4、浮层图层位置：
 * 最底层：301；上移一层：310；下移一层：311；可见图层：330；不可见图层：331；
 *5、连接成功：200
 */
object SocketAction {
    //心跳检测
    const val HeartBeat = "100"

    const val LayerBg = "101"

    const val LayerBgUp = "110"

    /**
     * Left and right use the suffixes 20 and 21, next to up and down at 10 and 11.
     */
    const val LayerBgLeft = "120"

    const val LayerBgRight = "121"

    const val LayerBgDown = "111"

    const val LayerBgVisible = "130"

    const val LayerBgPlay = "150"

    const val LayerBgPause = "151"

    const val LayerBgVolumeUp = "140"

    const val LayerBgVolumeDown = "141"

    const val LayerBgInvisible = "131"

    const val LayerCamera = "201"

    const val LayerCameraUp = "210"

    const val LayerCameraLeft = "220"

    const val LayerCameraRight = "221"

    const val LayerCameraDown = "211"

    const val LayerCameraVisible = "230"

    const val LayerCameraInvisible = "231"

    const val LayerCameraPlay = "250"

    const val LayerCameraPause = "251"

    const val LayerCameraVolumeUp = "240"

    const val LayerCameraVolumeDown = "241"

    const val LayerFloat = "301"

    const val LayerFloatUp = "310"

    const val LayerFloatLeft = "320"

    const val LayerFloatRight = "321"

    const val LayerFloatDown = "311"

    const val LayerFloatVisible = "330"

    const val LayerFloatInvisible = "331"

    const val LayerFloatPlay = "350"

    const val LayerFloatPause = "351"

    const val LayerFloatVolumeUp = "340"

    const val LayerFloatVolumeDown = "341"

    /**
     * Starts with 2 like the camera codes but is not a layer operation, so it must stay apart from
     * 201.
     */
    const val Connect = "200"

    /**
     * This is a device label rather than an action code, unlike every other constant here.
     */
    const val Device = "Android"
}
