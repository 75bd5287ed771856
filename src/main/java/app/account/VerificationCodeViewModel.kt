/*
 * Sends email or phone verification codes for a fixed CaptchaScene, checks input format, and runs
 * a resend countdown. Each send marks stateLiveData as Loading at once and ignores calls while it
 * stays Loading; the API then reports through successLiveData and stateLiveData. The countdown
 * posts the seconds remaining from a Timer thread. It stops itself at the end, or when onCleared
 * or cancelTimer is called. SceneViewModelFactory exists because ViewModelProvider needs a factory
 * to pass the scene into the constructor.
 */
package app.account

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.api.CaptchaApi
import com.pelnemex.common.StringUtil
import com.zhy.http.okhttp.model.State
import request.AccountRequestFactory
import java.util.Timer
import java.util.TimerTask

class VerificationCodeViewModel(private val scene: CaptchaApi.CaptchaScene) : ViewModel() {

    val successLiveData = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<State>()

    val countdownLiveData = MutableLiveData<Int>()
    /**
     * 获取验证码后，多少秒后才可以重新获取
     */
    private val countdownSeconds = 60

    private var countdownTimer: Timer? = null

    /**
     * 取消定时器
     */
    fun cancelTimer() {
        // Called from the timer's own thread at the end of a countdown as well as from the main
        // thread; clearing the field lets startCountdown build a fresh Timer later.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * 验证邮箱地址
     */
    fun validateEmail(email: String): Int {
        // Returns -1 for empty input, -2 for a bad format, and 1 for a valid email.
        return if (TextUtils.isEmpty(email)) {
            -1
        } else if (!StringUtil.isEmail(email)) {
            -2
        } else {
            1
        }
    }

    /**
     * 验证手机号
     */
    fun validatePhone(phone: String): Int {
        // Uses the same codes as validateEmail: -1 empty, -2 not a phone number, 1 valid.
        return if (TextUtils.isEmpty(phone)) {
            -1
        } else if (!StringUtil.isPhone(phone)) {
            -2
        } else {
            1
        }
    }

    fun sendEmailCode(email: String) {
        if (stateLiveData.value is State.Loading) return
        // The request posts Loading later, so a second tap before then would pass the check.
        stateLiveData.value = State.loading()
        AccountRequestFactory.captchaApi().setScene(scene)
            .sendEmailCaptcha(email, successLiveData, stateLiveData)
    }

    fun sendPhoneCode(telephone: String, countryCode: Int) {
        if (stateLiveData.value is State.Loading) return
        // Same guard as sendEmailCode. setValue must run on the main thread, so callers are
        // expected to be there.
        stateLiveData.value = State.loading()
        AccountRequestFactory.captchaApi().setScene(scene)
            .sendPhoneCaptcha(telephone, countryCode, successLiveData, stateLiveData)
    }

    fun startCountdown() {
        // Calls made while a countdown is running are ignored, so the timer never restarts partway
        // through.
        if (countdownTimer == null) {
            countdownTimer = Timer()
            // First run is immediate, then runs repeat every 1000 ms. The posted values go 59, 58,
            // down to 0, and on the 61st run -1 is posted after the timer cancels.
            countdownTimer?.schedule(object : TimerTask() {

                private var remainingSeconds = countdownSeconds

                override fun run() {
                    --remainingSeconds
                    // 倒计时结束，取消定时器
                    if (remainingSeconds < 0) cancelTimer()
                    // 倒计时完成，或继续倒计时的时间
                    countdownLiveData.postValue(remainingSeconds)
                }
            }, 0, 1000)
        }
    }

    /**
     * ViewModel对象被销毁
     */
    override fun onCleared() {
        super.onCleared()

        // Stops the timer thread so it does not keep posting after the ViewModel is gone.
        cancelTimer()
    }

    class SceneViewModelFactory(
        private val scene: CaptchaApi.CaptchaScene
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a VerificationCodeViewModel is always returned. The
            // unchecked cast only holds when the requested class is that type.
            return VerificationCodeViewModel(scene) as T
        }
    }
}
