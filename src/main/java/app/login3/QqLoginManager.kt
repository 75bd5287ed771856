/*
 * Runs QQ login through the Tencent SDK in two steps. The SDK instance is created when the object
 * initializes, but only if the manifest meta-data holds an app id. doPlatformLogin then either
 * reuses a valid session or opens the SDK login, whose JSON reply QqLoginListener turns into a
 * token and an openId. With those set, startQqSdkLogin asks for the union id, and
 * QqUnionIdListener continues through startAuthLogin once that id is non-empty.
 * setAndCheckAuthLoginParam needs all three values plus appId.
 */
package app.login3

import account.AccountSettings
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import auth.login.QqLogin
import com.pelnemex.common.isTrue
import com.tencent.connect.UnionInfo
import com.tencent.connect.common.Constants
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

object QqLoginManager : BaseLoginManager<QqLogin>(QqLogin()) {

    /**
     * It is lateinit and set only in initTencentSdk, so it stays uninitialized when the manifest
     * has no app id.
     */
    private lateinit var appId: String
    private var tencentApi: Tencent? = null


    /**
     * These three are filled by the listeners or from an existing session, and
     * setAndCheckAuthLoginParam checks them together.
     */
    var openId: String? = null
    var unionId: String? = null
    var qqToken: String? = null

    /**
     * 横屏
     */
    private var restoreLandscape = false

    /**
     * 最大显示网页二维码
     */
    private var showQrCode = false

    /**
     * 显示下载应用
     */
    private var showDownloadUrl = false

    /**
     * One listener instance is shared by the SDK login call and by onActivityResultData, so both
     * paths end in the same JSON handling.
     */
    private val qqLoginListener: QqLoginListener = QqLoginListener()

    private val qqUnionListener: QqUnionIdListener = QqUnionIdListener()

    // The QQ app id comes from the "qqAppId" meta-data of the manifest
    init {
        val applicationInfo = AccountSettings.getContext().packageManager
            .getApplicationInfo(AccountSettings.getContext().packageName, PackageManager.GET_META_DATA)
        // A missing bundle or key yields -1, which skips SDK setup and leaves tencentApi null.
        val qqAppId = applicationInfo.metaData?.getInt("qqAppId", -1) ?: -1
        if (qqAppId != -1) {
            val appId = qqAppId.toString()
            Log.d("QQLoginManager", "appId:$appId")
            initTencentSdk(appId)
        }
    }

    private fun startQqSdkLogin(context: Context) {
        // Uses the token held by the SDK instance, which QqLoginListener or the session check has
        // already set.
        UnionInfo(context, tencentApi?.qqToken).getUnionId(qqUnionListener)
    }

    private fun initTencentSdk(appId: String) {
        try {
            this.appId = appId
            val packageName: String = AccountSettings.getContext().packageName
            Log.d("QQLoginManager", "initTencentSDK packageName:$packageName")
            tencentApi = Tencent.createInstance(
                appId,
                AccountSettings.getContext(),
                "$packageName.fileprovider"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class QqUnionIdListener : QqBaseListener() {
        override fun onJsonResponse(jsonResponse: JSONObject) {
            try {
                // A missing "unionid" key throws JSONException, which is reported as a failure.
                unionId = jsonResponse.getString("unionid")
                Log.d("QQLoginManager", "onComplete unionid:$unionId")
                if (!TextUtils.isEmpty(unionId)) {
                    Log.d("QQLoginManager", "unionInfo get over!")
                    startAuthLogin()
                }
            } catch (e: java.lang.Exception) {
                doOnFailureCallback(e.toString(), e.message)
            }
        }
    }

    class QqLoginListener : QqBaseListener() {
        override fun onJsonResponse(jsonResponse: JSONObject) {
            try {
                qqToken = jsonResponse.getString("access_token")
                Log.d("QQLoginManager", "onComplete qqToken:$qqToken")

                // getString throws on any absent key, so a reply lacking one of the three fields
                // goes to the failure callback.
                val expires: String = jsonResponse.getString("expires_in")
                Log.d("QQLoginManager", "onComplete expires:$expires")

                openId = jsonResponse.getString("openid")
                Log.d("QQLoginManager", "onComplete openId:$openId")

                if ((!TextUtils.isEmpty(qqToken) && !TextUtils.isEmpty(expires)) && !TextUtils.isEmpty(openId)) {
                    Log.d("QQLoginManager", "登录成功")
                    // The token and openId are copied into the SDK instance before the union id
                    // request, which reads them from there.
                    tencentApi?.setAccessToken(qqToken, expires)
                    tencentApi?.setOpenId(openId)
                    startQqSdkLogin(AccountSettings.getContext())
                }
            } catch (e: java.lang.Exception) {
                doOnFailureCallback(e.toString(), e.message)
            }
        }
    }

    /**
     * Shared reply handling: null or empty replies become account-null, and other replies go to
     * the subclass hook. Cancel and error map to the base callbacks.
     */
    abstract class QqBaseListener : DefaultUiListener() {
        override fun onComplete(response: Any?) {
            if (response == null) {
                doOnAccountIsNullCallback()
                return
            }

            // The reply must be a JSONObject; any other type throws ClassCastException from this
            // cast.
            val jsonResponse: JSONObject = response as JSONObject
            if (jsonResponse.length() == 0) {
                doOnAccountIsNullCallback()
                return
            }

            Log.d("QQLoginManager", "onComplete " + jsonResponse);

            onJsonResponse(jsonResponse)
        }

        protected abstract fun onJsonResponse(jsonResponse: JSONObject)

        override fun onCancel() {
            Log.e("QQLoginManager", "onCancel")
            doOnCancelCallback()
        }

        override fun onError(error: UiError?) {
            Log.e("QQLoginManager", "onError error:" + error?.errorDetail)
            doOnFailureCallback(error?.errorDetail, error?.errorMessage)
        }
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 11101
        ) {
            // Only request code 11101 is forwarded; the SDK parses the result and calls
            // qqLoginListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener)
        }
    }

    override fun setAndCheckAuthLoginParam(authLogin: QqLogin): Boolean {
        if (qqToken.isNullOrEmpty()) {
            return false
        }

        if (unionId.isNullOrEmpty()) {
            return false
        }

        if (openId.isNullOrEmpty()) {
            return false
        }

        // The non-null assertions hold because each value was checked above.
        authLogin.setCredentials(qqToken!!, appId, unionId!!, openId!!)
        return true
    }

    override fun getLoginMethod(): String {
        return "QQ"
    }

    override fun doPlatformLogin(activity: Activity) {
        // Without an SDK instance, the calling activity is closed and no callback is made.
        if (tencentApi == null) {
            activity.finish()
            return
        }

        // When the session is valid, its access token and openId supply the token and openId and the flow jumps straight to
        // the union id request. If either returns null, the flow stops without a callback.
        if (tencentApi?.isSessionValid.isTrue()) {
            tencentApi?.accessToken?.let { token ->
                qqToken = token

                tencentApi?.openId?.let { oid ->
                    openId = oid
                    Log.d("QQLoginManager", "sdk 登录成功")
                    startQqSdkLogin(activity)
                }
            }
        } else {
            val map: MutableMap<String, Any> = HashMap()
            if (restoreLandscape) {
                map[Constants.KEY_RESTORE_LANDSCAPE] = true
            }
            // Scope "all" is always sent; the landscape key is added only when restoreLandscape is
            // set.
            map[Constants.KEY_SCOPE] = "all"
            map[Constants.KEY_QRCODE] = showQrCode
            map[Constants.KEY_ENABLE_SHOW_DOWNLOAD_URL] = showDownloadUrl
            tencentApi?.login(activity, qqLoginListener, map)
        }
    }
}
