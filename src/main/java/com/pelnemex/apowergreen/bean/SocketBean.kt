/*
 * Socket message with ip, action, name and device, all nullable and defaulting to an empty string.
 */
package com.pelnemex.apowergreen.bean

data class SocketBean(
    var ip: String? = "",
    var action: String? = "",
    var name: String? = "",
    var device: String? = ""
)
