/*
 * Holds one account's user and profile fields as a serializable data class. Every field is
 * nullable and has a default, so an empty instance can be built and then filled one field at a
 * time, as UserInfo.transform does.
 */
package com.pelnemex.apowergreen.bean

import java.io.Serializable

data class User(
    var user_id: String? = null,
    var brand: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var country_code: String? = null,
    var telephone: String? = null,
    var language: String? = null,
    var email: String? = null,
    var registed_app: String? = null,
    var created_at: Int? = 0,
    var last_login_time: Long? = 0,
    var is_auto_user: Int? = 0,
    var is_verified: Int? = 0,
    var first_name: String? = null,
    var last_name: String? = null,
    var gender: Int? = 0,
    var birthday: String? = null,
    var company: String? = null,
    var industry: String? = null,
    var position: String? = null,
    var education: String? = null,
    var address: String? = null,
    var city: String? = null,
    var postcode: String? = null,
    var country: String? = null
) : Serializable {
    companion object {
        /**
         * Fixed stream id, so serialized instances stay readable while the class keeps a
         * compatible shape.
         */
        private const val serialVersionUID = -6157820985661497219L
    }
}
