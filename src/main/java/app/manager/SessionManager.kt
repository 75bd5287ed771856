/*
 * Keeps the signed-in user in memory and in a serialized cache file, and notifies Observable
 * observers on logout or on a user set with isInit. The cache is read when the object is first
 * used, and its first entry becomes the current user. requireLogin gates an action on login and
 * otherwise opens a login screen, reporting the page exposure shortly after.
 */
package app.manager

import analytics.Analytics
import androidx.activity.ComponentActivity
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.storage.SerializeUtil
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import login.Navigator
import util.LoginUtil
import java.util.Observable

object SessionManager : Observable() {
    private var currentUser: BaseUserInfo? = null
    private val userInfos = mutableListOf<BaseUserInfo>()
    private var pendingPage: String = ""
    private var pendingAction: String = ""

    init {
        loadCache()
        pendingPage = ""
        pendingAction = ""
    }

    /**
     * _signin is 0 when the user is logged in at report time and 1 otherwise; pendingPage is
     * cleared afterwards.
     */
    private fun reportSignInPage() {
        val properties = HashMap<String, String>()
        properties["_page"] = pendingPage
        properties["_signin"] = if (isLoggedIn()) "0" else "1"
        Analytics.getInstance().logEvent("Expose_SigninPage", properties)
        pendingPage = ""
    }

    private fun loadCache() {
        val cache = SerializeUtil.readList<BaseUserInfo>(
            GlobalApplication.getContext(),
            "BaseUserInfo.cache"
        )
        if (cache != null && cache.isNotEmpty()) {
            userInfos.addAll(cache)
            currentUser = cache[0]
        }
    }

    fun isLoggedIn(): Boolean {
        return currentUser?.user != null
    }

    fun requireLogin(
        context: ComponentActivity,
        action: String = "",
        fromPage: String = "",
        after: (() -> Unit)? = null,
    ) {
        // When not logged in, after is never run; only action is kept for getPendingAction, and
        // the exposure report fires 500 ms after the login screen is started.
        if (isLoggedIn()) {
            after?.invoke()
        } else {
            pendingAction = action
            if (LoginUtil.isLoginSupported(context)) {
                Navigator.startLogin(context, fromPage)
            } else {
                AccountLoginActivity.start(context)
            }
            pendingPage = fromPage
            HandlerUtil.getMainHandler().postDelayed({
                reportSignInPage()
            }, 500)
        }
    }

    fun getApiToken() = currentUser?.api_token ?: ""

    fun logout() {
        userInfos.clear()
        // currentUser becomes a new BaseUserInfo rather than null, so getUserInfo still returns an
        // object after logout.
        currentUser = BaseUserInfo()
        saveCache()
        setChanged()
        notifyObservers()
    }

    /**
     * A null userInfo leaves the stored user alone, but isInit still sends a notification;
     * setChanged must come first or Observable sends nothing.
     */
    fun setUserInfo(userInfo: BaseUserInfo?, isInit: Boolean) {
        userInfo?.let {
            userInfos.clear()
            userInfos.add(it)
            currentUser = it
            saveCache()
        }
        if (isInit) {
            setChanged()
            notifyObservers()
        }
    }

    fun getPendingAction(): String {
        return pendingAction
    }

    private fun saveCache(): Boolean {
        return SerializeUtil.saveList(
            GlobalApplication.getContext(),
            userInfos,
            "BaseUserInfo.cache"
        )
    }

    fun getUserId(): String? {
        return currentUser?.user?.user_id
    }

    fun getUserInfo(): BaseUserInfo? {
        return currentUser
    }
}
