package com.pelnemex.apowergreen.ui.shell

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.manager.SessionManager
import app.manager.VipManager
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.ui.mine.MineFragment
import com.pelnemex.common.CommonApplication
import com.zhy.http.okhttp.model.State
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import request.AccountRequestFactory
import stubserver.StubServer
import testsupport.awaitMain

@RunWith(AndroidJUnit4::class)
@Config(application = GlobalApplication::class)
class MineTabTest {
    private lateinit var server: StubServer
    private val app get() = ApplicationProvider.getApplicationContext<GlobalApplication>()

    @Before
    fun setUp() {
        CommonApplication.getInstance().applicationOnCreate(app).init()
        server = StubServer.startForApp()
        SessionManager.logout()
        VipManager.clearVipInfo()
    }

    @After
    fun tearDown() = server.stop()

    private fun await(condition: () -> Boolean) {
        awaitMain(5000, condition = condition)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun mineTab(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        return host
    }

    private fun text(host: FragmentActivity, id: Int) = host.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun loggedOutShowsTheLoginHeaderAndOpensLoginInsteadOfTheAccount() {
        val host = mineTab()
        assertEquals(app.getString(R.string.key_mineNotLogin), text(host, R.id.tv_account_name))
        assertEquals(View.GONE, host.findViewById<View>(R.id.rl_vip)!!.visibility)
        assertEquals(View.GONE, host.findViewById<View>(R.id.ll_my_mat)!!.visibility)
        host.findViewById<View>(R.id.ll_login)!!.performClick()
        assertTrue(shadowOf(host).nextStartedActivity.component!!.className.contains("Login"))
    }

    @Test
    fun loggedInShowsTheGrayCardThenGoldAfterPullToRefreshFindsVip() {
        val info = MutableLiveData<BaseUserInfo>()
        AccountRequestFactory.registerApi().registerWithEmail("mine@example.com", "secret123", null, info, MutableLiveData<State>())
        await { info.value != null }
        SessionManager.setUserInfo(info.value, false)
        val host = mineTab()
        await { false }
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.rl_vip)!!.visibility)
        assertEquals(app.getString(R.string.key_catg_notVIPYet), text(host, R.id.tv_vip_title))
        host.findViewById<View>(R.id.ll_login)!!.performClick()
        assertEquals("com.pelnemex.apowergreen.ui.logout.AccountActivity", shadowOf(host).nextStartedActivity.component!!.className)

        server.vip.grant("454", SessionManager.getUserId(), mapOf(
            "is_activated" to 1, "remain_days" to 30, "expired_at" to System.currentTimeMillis() / 1000 + 86400 * 30, "period_type" to "monthly"))
        val refresh = host.findViewById<SwipeRefreshLayout>(R.id.pull_refresh)!!
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        await { VipManager.isVip() && !refresh.isRefreshing }
        assertEquals(app.getString(R.string.key_catg_renewal), text(host, R.id.tv_vip_btn))
        assertTrue(text(host, R.id.tv_vip_content).startsWith(app.getString(R.string.key_catg_expireTime)))
    }
}
