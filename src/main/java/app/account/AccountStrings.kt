package app.account

import com.pelnemex.apowergreen.R

/**
 * String ids of the account screens (one holder for all of them; several names point here).
 */
object AccountStrings {
    @JvmField val requestFailed = R.string.account_request_error
    @JvmField val badRequest = R.string.account_param_error
    @JvmField val serverError = R.string.account_server_error
    @JvmField val statusError200 = R.string.account_status_200
    @JvmField val statusError202 = R.string.account_status_202
    @JvmField val statusError203 = R.string.account_status_203
    @JvmField val statusError204 = R.string.account_status_204
    @JvmField val statusError205 = R.string.account_status_205
    @JvmField val statusError206 = R.string.account_status_206
    @JvmField val statusError206WithoutAutoRegisterClose = R.string.account_status_206_no_auto
    @JvmField val statusError227 = R.string.account_status_227
    @JvmField val statusError228 = R.string.account_status_228
    @JvmField val statusError240 = R.string.account_status_240
    @JvmField val statusError303 = R.string.account_status_303
    @JvmField val statusError304 = R.string.account_status_304
    @JvmField val statusError305 = R.string.account_status_305
    @JvmField val statusError307 = R.string.account_status_307
    @JvmField val code600100Error = R.string.account_code_600100
    @JvmField val code600200Error = R.string.account_code_600200
    @JvmField val bindFailed = R.string.account_bind_failed
    @JvmField val bindSuccess = R.string.account_bind_success
    @JvmField val loginFailed = R.string.auth_login_fail
    @JvmField val registerFailed = R.string.account_register_failed
    @JvmField val registerSuccess = R.string.account_register_success

    @JvmField val networkError = R.string.account_network_error
    @JvmField val networkUnavailable = R.string.account_network_error
    @JvmField val NO_NETWORK = R.string.account_network_error
    @JvmField val emailEmpty = R.string.account_email_empty
    @JvmField val emptyEmail = R.string.account_email_empty
    @JvmField val emailInvalid = R.string.account_email_invalid
    @JvmField val invalidEmail = R.string.account_email_invalid
    @JvmField val INVALID_EMAIL = R.string.account_email_invalid
    @JvmField val phoneEmpty = R.string.account_phone_empty
    @JvmField val phoneInvalid = R.string.account_phone_invalid
    @JvmField val accountEmpty = R.string.account_account_empty
    @JvmField val EMPTY_ACCOUNT = R.string.account_account_empty
    @JvmField val accountInvalid = R.string.account_account_invalid
    @JvmField val INVALID_ACCOUNT = R.string.account_account_invalid
    @JvmField val passwordEmpty = R.string.account_password_empty
    @JvmField val EMPTY_PASSWORD = R.string.account_password_empty
    @JvmField val passwordLength = R.string.account_password_rule
    @JvmField val passwordLengthInvalid = R.string.account_password_rule
    @JvmField val passwordInvalid = R.string.account_password_rule
    @JvmField val INVALID_PASSWORD_LENGTH = R.string.account_password_rule
    @JvmField val captchaEmpty = R.string.account_captcha_empty
    @JvmField val captchaInvalid = R.string.account_captcha_invalid
    @JvmField val invalidCaptcha = R.string.account_captcha_invalid
    @JvmField val getCode = R.string.account_get_captcha
    @JvmField val getCaptcha = R.string.account_get_captcha
    @JvmField val captchaButton = R.string.account_get_captcha
    @JvmField val captchaSent = R.string.account_captcha_sent
    @JvmField val codeSent = R.string.account_captcha_sent
    @JvmField val resetSuccess = R.string.account_reset_success
    @JvmField val passwordResetSuccess = R.string.account_reset_success
    @JvmField val phoneHint = R.string.account_phone_hint
    @JvmField val PHONE_HINT = R.string.account_phone_hint
    @JvmField val EMAIL_HINT = R.string.account_email_hint
    @JvmField val accountHint = R.string.account_account_hint
    @JvmField val CONFIRM = R.string.account_confirm
    @JvmField val CANCEL = R.string.account_cancel
    @JvmField val q = R.string.login_toast_tip
    @JvmField val otherLoginText = R.string.account_other_login
    @JvmField val quickLoginText = R.string.account_quick_login
    @JvmField val privacyPrefix = R.string.account_privacy_prefix
}
