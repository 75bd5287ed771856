/*
 * Requests a captcha by email or by phone from /v1/api/captcha. The scene chosen with setScene is
 * added as a "scene" field in getHeaders. That method throws if no scene was set, so setScene is
 * needed before those fields are built. Both sends post the loading state and deliver a Boolean
 * result through BaseCallBack.
 */
package app.account.api

import androidx.lifecycle.MutableLiveData
import com.zhy.http.okhttp.model.State
import httpclient.DownloadClient

/**
 * 发送验证码
 *
 */
class CaptchaApi : BaseApi() {
    private var scene: CaptchaScene? = null

    /**
     * Each constant carries the string sent as the scene value; for example, SCENE_RESET_PWD sends
     * "resetpwd".
     */
    enum class CaptchaScene(val value: String) {
        SCENE_REGISTER("register"),

        /*登录类验证码*/
        SCENE_LOGIN("login"),

        /*绑定*/
        SCENE_BIND("bind"),

        /*改绑*/
        SCENE_REBIND("rebind"),

        /*重置密码*/
        SCENE_RESET_PWD("resetpwd"),

        /*强制绑定*/
        SCENE_FORCE_BIND("forcebind")
    }

    override fun getHeaders(): MutableMap<String, String> {
        val params = super.getHeaders()

        if (scene == null) {
            throw Exception("场景未设置")
        }

        // The null check above guarantees that the non-null assertion holds here.
        params["scene"] = scene!!.value
        return params
    }

    fun setScene(scene: CaptchaScene): CaptchaApi {
        this.scene = scene
        return this
    }


    fun sendEmailCaptcha(
        email: String,
        liveData: MutableLiveData<Boolean>,
        state: MutableLiveData<State>
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        params["email"] = email

        state.postValue(State.loading())

        // javaObjectType gives the boxed java.lang.Boolean class rather than the primitive boolean
        // class that Boolean::class.java would give.
        DownloadClient.paramClient()
            .url("${getUrl()}/v1/api/captcha").headers(getParams()).params(buildHeaders(params))
            .build()
            .enqueue(
                BaseCallBack(
                    liveData,
                    state,
                    Boolean::class.javaObjectType
                ) {
                    transform(it)
                })
    }

    /**
     * 发送手机短信
     */
    fun sendPhoneCaptcha(
        telephone: String,
        countryCode: Int,
        liveData: MutableLiveData<Boolean>,
        state: MutableLiveData<State>
    ) {
        val params: MutableMap<String, String> = mutableMapOf()
        params["telephone"] = telephone
        // The Int country code is sent as its decimal string, so 86 becomes "86".
        params["country_code"] = countryCode.toString()
        state.postValue(State.loading())

        DownloadClient.paramClient()
            .url("${getUrl()}/v1/api/captcha").headers(getParams()).params(buildHeaders(params))
            .build()
            .enqueue(
                BaseCallBack(
                    liveData,
                    state,
                    Boolean::class.javaObjectType
                ) {
                    transform(it)
                })
    }
}
