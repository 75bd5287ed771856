package app.account

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.login2.OneKeyLogin
import app.manager.SessionManager
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.ui.main.MainActivity
import com.pelnemex.apowergreen.wxapi.WXEntryActivity
import com.pelnemex.common.CommonApplication
import com.tencent.mm.opensdk.channel.a.b
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration
import java.util.Date
import testsupport.awaitMain

/**
 * Third-party sign-in from Me → login screen. The test plays only the other app's part that each SDK
 * hands off to (Google's and Facebook's sign-in screens and QQ as activity results, WeChat's reply
 * to WXEntryActivity); each ends with the provider's credential on the account server and a session.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class ThirdPartySignInTest {
    private lateinit var server: StubServer
    private lateinit var main: ActivityController<MainActivity>
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        // The manifest's Facebook init provider, started as Android does at start.
        val facebookInit = app.packageManager.resolveContentProvider("${app.packageName}.FacebookInitProvider", 0)!!
        Robolectric.setupContentProvider(Class.forName(facebookInit.name).asSubclass(ContentProvider::class.java), facebookInit.authority)
        OneKeyLogin.initSdk(app) // as after privacy consent; no SIM here, so no carrier one-key page
        server = StubServer.startForApp()
        SessionManager.logout()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.nav_mine
        looper.idle()
    }

    @After
    fun tearDown() {
        SessionManager.logout()
        main.destroy()
        server.stop()
    }

    private fun await(condition: () -> Boolean) {
        awaitMain(5000, condition = condition)
        looper.idle()
    }

    /** Me → tap the account header while logged out: the login screen the app opens. */
    private fun loginScreen(): AccountLoginActivity {
        main.get().findViewById<View>(R.id.ll_login)!!.performClick()
        val screen = Robolectric.buildActivity(AccountLoginActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        looper.idleFor(Duration.ofSeconds(2)) // past the double-tap guard, also a tap left by an earlier test
        shadowOf(app).clearNextStartedActivities()
        screen.findViewById<View>(R.id.iv_check_box)!!.performClick() // terms accepted
        return screen
    }

    private fun tapProvider(screen: Activity, position: Int) {
        val row = screen.findViewById<RecyclerView>(R.id.rv_login)!!
        row.measure(0, 0)
        row.layout(0, 0, 1000, 200)
        row.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        looper.idle()
    }

    /** The other app answers the request the screen started for a result. */
    private fun answer(screen: Activity, requestCode: Int, data: Intent) {
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(requestCode, started.requestCode)
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    private fun assertSignedIn() {
        await { SessionManager.isLoggedIn() }
        assertTrue(SessionManager.isLoggedIn())
        assertNotNull(server.account.user(SessionManager.getUserId()))
        SessionManager.logout()
    }

    private fun install(pkg: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    @Test
    fun eachProviderCarriesItsCredentialToTheAccountServer() {
        // Google: its sign-in screen answers with the account and id token.
        var screen = loginScreen()
        tapProvider(screen, 1)
        await { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val account = GoogleSignInAccount.zaa("g-1", "google-id-token-1", null, "Gee", null, null, null, 0L, "g-1", HashSet())
        answer(screen, 100, Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        assertSignedIn()

        // Facebook: its login screen answers the SDK's request with an access token.
        screen = loginScreen()
        tapProvider(screen, 0)
        val request = shadowOf(screen).peekNextStartedActivityForResult().intent
            .getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-token-1", request.applicationId, "fb-1", request.permissions, null, null,
            AccessTokenSource.WEB_VIEW, null, null, null)
        answer(screen, 0xface, Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        assertSignedIn()

        // QQ and WeChat: the mainland page, both apps installed.
        val appInfo = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        appInfo.metaData.putString("distribution", "mainland")
        install("com.tencent.mobileqq")
        install("com.tencent.mm")
        screen = loginScreen()
        screen.findViewById<View>(R.id.iv_qq)!!.performClick()
        answer(screen, 11101, Intent().putExtra("key_response",
            JSONObject().put("access_token", "qq-token-1").put("expires_in", "7776000").put("openid", "qq-1").toString()))
        assertSignedIn()

        screen = loginScreen()
        screen.findViewById<View>(R.id.iv_wechat)!!.performClick()
        val req = SendAuth.Req(shadowOf(app).nextStartedActivity.extras!!)
        // WeChat replies to the app's wxapi.WXEntryActivity as the SDK's message channel does.
        val reply = Bundle().also { SendAuth.Resp().apply { code = "wx-code-1"; state = req.state; transaction = req.transaction }.toBundle(it) }
        val version = 638067200
        Robolectric.buildActivity(WXEntryActivity::class.java, Intent(app, WXEntryActivity::class.java).putExtras(reply)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_sdkVersion", version)
            .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_checksum", b.a(null, version, "com.tencent.mm")))
            .setup()
        assertSignedIn()
    }
}
