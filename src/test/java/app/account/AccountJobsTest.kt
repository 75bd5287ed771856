package app.account

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.login2.OneKeyLogin
import app.manager.LoginStateObserver
import app.manager.SessionManager
import androidx.recyclerview.widget.RecyclerView
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.ui.activity.AccountRegisterActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import android.widget.TextView
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.account.ui.AccountPolicyActivity
import android.text.Spanned
import android.text.style.ClickableSpan
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.common.CommonApplication
import com.facebook.internal.FacebookInitProvider
import com.zhy.http.okhttp.model.State
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import request.AccountRequestFactory
import stubserver.StubServer
import java.io.File
import testsupport.awaitMain

@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class AccountJobsTest {
    private lateinit var server: StubServer
    private lateinit var hostController: org.robolectric.android.controller.ActivityController<ComponentActivity>
    private val host get() = hostController.get()
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        // As Android does at start; the sign-in result dispatcher reaches the Facebook SDK.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
        server = StubServer.startForApp()
        hostController = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        LoginStateObserver.observe(host)
        SessionManager.logout()
    }

    @After
    fun tearDown() {
        SessionManager.logout()
        hostController.destroy()
        server.stop()
    }

    private fun await(condition: () -> Boolean) {
        awaitMain(5000, condition = condition)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun registerOnServer(email: String, password: String) {
        val state = MutableLiveData<State>()
        AccountRequestFactory.registerApi().registerWithEmail(email, password, null, MutableLiveData<BaseUserInfo>(), state)
        await { state.value == State.success() }
    }

    private fun loginOnScreen(email: String, password: String): AccountLoginActivity {
        val screen = Robolectric.buildActivity(AccountLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.et_account)!!.setText(email)
        screen.findViewById<EditText>(R.id.et_password)!!.setText(password)
        screen.findViewById<View>(R.id.iv_check_box)!!.performClick()
        screen.findViewById<View>(R.id.tv_login)!!.performClick()
        return screen
    }

    @Test
    fun requireLoginOpensTheLoginScreenWhenLoggedOut() {
        var ran = false
        SessionManager.requireLogin(host, "save", "test") { ran = true }
        assertEquals(AccountLoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertFalse(ran)
    }

    @Test
    fun registerByEmailLogsInAndSavesTheSession() {
        val screen = Robolectric.buildActivity(AccountRegisterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.et_email)!!.setText("new@example.com")
        screen.findViewById<EditText>(R.id.et_password)!!.setText("secret123")
        screen.findViewById<View>(R.id.iv_check_box)!!.performClick()
        screen.findViewById<View>(R.id.tv_register)!!.performClick()
        await { SessionManager.isLoggedIn() }
        assertTrue(SessionManager.isLoggedIn())
        assertTrue(screen.isFinishing)
        assertTrue(File(app.filesDir, "BaseUserInfo.cache").length() > 0)
    }

    @Test
    fun passwordLoginThenLogoutNotifiesObservers() {
        registerOnServer("ann@example.com", "secret123")
        val seen = mutableListOf<Boolean>()
        val observer = java.util.Observer { _, _ -> seen.add(SessionManager.isLoggedIn()) }
        SessionManager.addObserver(observer)
        val screen = loginOnScreen("ann@example.com", "secret123")
        await { SessionManager.isLoggedIn() }
        assertTrue(screen.isFinishing)
        assertTrue(SessionManager.getApiToken().isNotEmpty())
        SessionManager.logout()
        SessionManager.deleteObserver(observer)
        assertFalse(SessionManager.isLoggedIn())
        assertTrue(seen.first())
        assertFalse(seen.last())
    }

    @Test
    fun wrongPasswordKeepsTheUserLoggedOut() {
        registerOnServer("bob@example.com", "secret123")
        val screen = loginOnScreen("bob@example.com", "wrong-password")
        Thread.sleep(300)
        await { false }
        assertFalse(SessionManager.isLoggedIn())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun smsLoginOnTheMainlandSignsInWithTheCodeSent() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("distribution", "mainland") }
        val screen = Robolectric.buildActivity(AccountLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dial = screen.findViewById<TextView>(R.id.tv_country_code)!!.text.toString().replace("+", "")
        screen.findViewById<EditText>(R.id.et_phone)!!.setText("13800000000")
        screen.findViewById<View>(R.id.tv_get)!!.performClick()
        await { server.account.lastCaptcha("login", "$dial 13800000000") != null }
        screen.findViewById<EditText>(R.id.et_captcha)!!.setText(server.account.lastCaptcha("login", "$dial 13800000000"))
        screen.findViewById<View>(R.id.iv_check_box)!!.performClick()
        screen.findViewById<View>(R.id.tv_login)!!.performClick()
        await { SessionManager.isLoggedIn() }
        assertEquals("13800000000", SessionManager.getUserInfo()!!.user.telephone)
    }

    @Test
    fun resetPasswordByEmailThenLoginWithTheNewOne() {
        registerOnServer("cat@example.com", "old-secret")
        val screen = Robolectric.buildActivity(AccountResetPwdActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.et_email)!!.setText("cat@example.com")
        screen.findViewById<View>(R.id.tv_email_get)!!.performClick()
        await { server.account.lastCaptcha("resetpwd", "cat@example.com") != null }
        screen.findViewById<EditText>(R.id.et_email_captcha)!!.setText(server.account.lastCaptcha("resetpwd", "cat@example.com"))
        screen.findViewById<EditText>(R.id.et_password)!!.setText("new-secret")
        screen.findViewById<View>(R.id.tv_submit)!!.performClick()
        await { SessionManager.isLoggedIn() }
        assertTrue(screen.isFinishing)
        SessionManager.logout()
        loginOnScreen("cat@example.com", "new-secret")
        await { SessionManager.isLoggedIn() }
        assertTrue(SessionManager.isLoggedIn())
    }

    @Test
    fun twitterLoginWithoutEmailOpensBindingThenBindsTheEmail() {
        val screen = Robolectric.buildActivity(AccountLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.iv_check_box)!!.performClick()
        val row = screen.findViewById<RecyclerView>(R.id.rv_login)!!
        row.measure(0, 0)
        row.layout(0, 0, 1000, 200)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the double-tap guard
        row.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        await { SessionManager.isLoggedIn() }
        val bind = shadowOf(app).nextStartedActivity
        assertEquals(AccountBinderActivity::class.java.name, bind.component!!.className)
        val binder = Robolectric.buildActivity(AccountBinderActivity::class.java, bind).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        binder.findViewById<EditText>(R.id.et_email)!!.setText("tw@example.com")
        binder.findViewById<View>(R.id.tv_submit)!!.performClick()
        val userId = SessionManager.getUserId()!!
        await { server.account.user(userId).email != null }
        assertEquals("tw@example.com", server.account.user(userId).email)
    }

    @Test
    fun termsLinkOpensThePolicyPage() {
        val screen = Robolectric.buildActivity(AccountLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val policy = screen.findViewById<TextView>(R.id.tv_policy)!!
        val links = (policy.text as Spanned).getSpans(0, policy.text.length, ClickableSpan::class.java)
        links[0].onClick(policy)
        val page = shadowOf(app).nextStartedActivity ?: shadowOf(screen).nextStartedActivity
        assertEquals(AccountPolicyActivity::class.java.name, page.component!!.className)
        val policyScreen = Robolectric.buildActivity(AccountPolicyActivity::class.java, page).setup().get()
        assertEquals(page.getStringExtra(AccountPolicyActivity.TITLE_KEY), policyScreen.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }

    @Test
    fun accountDeletionNeedsThePasswordThenDeletes() {
        val info = MutableLiveData<BaseUserInfo>()
        val state = MutableLiveData<State>()
        AccountRequestFactory.registerApi().registerWithEmail("del@example.com", "secret123", null, info, state)
        await { state.value == State.success() }
        val userId = info.value!!.user.user_id
        val deletion = TokenLoginViewModel()
        deletion.login(info.value!!.api_token, userId, null)
        await { deletion.loginStateLiveData.value is State.Error }
        assertEquals(-228, (deletion.loginStateLiveData.value as State.Error).status)
        deletion.login(info.value!!.api_token, userId, "secret123")
        await { deletion.loggedInLiveData.value == true }
        assertTrue(server.account.user(userId) == null)
    }

    @Test
    fun oneKeyLoginOnTheMainlandSignsInWithTheCarrierToken() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("distribution", "mainland") }
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setSimOperator("46000")
        OneKeyLogin.initSdk(app)
        var ran = false
        SessionManager.requireLogin(host, "save", "test") { ran = true }
        await { SessionManager.isLoggedIn() }
        assertTrue(SessionManager.isLoggedIn())
        assertFalse(ran)
    }
}
