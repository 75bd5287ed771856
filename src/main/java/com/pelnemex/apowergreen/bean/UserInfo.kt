/*
 * Builds a UserInfo from a JSON string. parse2Bean parses the JSON into the account library's
 * BaseUserInfo, and transform then copies its tokens into this bean and its user and profile
 * fields into a new User.
 */
package com.pelnemex.apowergreen.bean

import android.text.TextUtils
import android.util.Log
import com.pelnemex.account.bean.BaseUserInfo
import app.util.JsonUtil
import java.io.Serializable

data class UserInfo(
        var identity_token: String? = "",
        var api_token: String? = "",
        var as_api_token: String? = "",
        var original_data: String? = "",
        var user: User? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID = 765117403674862448L
        /**
         * Empty input returns a bare UserInfo whose user is null. Otherwise a failed parse falls
         * back to an empty BaseUserInfo, so the result always carries a User, though its fields
         * may be unset.
         */
        fun parse2Bean(json: String): UserInfo {
            return if (TextUtils.isEmpty(json)) UserInfo() else {
                Log.i("UserInfo", "json:$json")
                val info = UserInfo()
                val userInfo = JsonUtil.fromJson(json, BaseUserInfo::class.java)
                Log.i("UserInfo", userInfo.toString())
                info.transform(userInfo ?: BaseUserInfo())
                Log.d("UserInfo", info.toString())

                info
            }
        }
    }

    // Copies tokens and the account user/profile fields into this bean
    private fun transform(baseUserInfo: BaseUserInfo): UserInfo {
        // as_api_token and original_data are not set here, so they keep the empty strings of a
        // fresh instance.
        this.api_token = baseUserInfo.api_token
        this.identity_token = baseUserInfo.identity_token

        val user = User()

        val baseUser = baseUserInfo.user
        if (baseUser != null) {
            user.apply {
                user_id = baseUser.user_id.toString()
                nickname = baseUser.nickname
                avatar = baseUser.avatar
                country_code = baseUser.country_code
                telephone = baseUser.telephone
                language = baseUser.language
                email = baseUser.email
                last_login_time = baseUser.last_login_time
            }

            // Profile fields are copied only when a profile exists; otherwise they stay null and
            // gender stays 0.
            val baseProfile = baseUser.userProfile
            if (baseProfile != null) {
                user.apply {
                    first_name = baseProfile.first_name
                    last_name = baseProfile.last_name
                    gender = baseProfile.gender
                    birthday = baseProfile.birthday
                    company = baseProfile.company
                    industry = baseProfile.industry
                    position = baseProfile.position
                    education = baseProfile.education
                    address = baseProfile.address
                    city = baseProfile.city
                    postcode = baseProfile.postcode
                    country = baseProfile.country
                }
            }
        }

        // The user is replaced even when baseUser is null, giving a User with default values
        // rather than null.
        this.user = user
        return this
    }
}
