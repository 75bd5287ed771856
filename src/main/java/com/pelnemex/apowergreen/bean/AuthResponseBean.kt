/*
 * Auth response: status and url are non-null, and every other field may be null.
 */
package com.pelnemex.apowergreen.bean

data class AuthResponseBean(
    var status: String,
    var url: String,
    var slug: String?,
    var device_slug: String?,
    var user_id: Int?,
    var id: Int?,
    var openid: String?,
    var access_token: String?
)
