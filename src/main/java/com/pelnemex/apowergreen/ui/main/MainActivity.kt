/*
 * Hosts the main bottom-navigation screen and ties session, membership and socket state to this
 * activity's lifetime. On creation it builds three navigation graphs on the nav view and registers
 * a session observer for login and logout. It then asks the view model to start services and sync
 * data, may show a membership update dialog, and registers with EventBus. onDestroy undoes this:
 * the view model stops the sockets and the product observer, EventBus is unregistered and the
 * observer is removed. While the activity is alive, a socket disconnect event opens a dialog
 * activity.
 */
package com.pelnemex.apowergreen.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityMainBinding
import com.pelnemex.apowergreen.dialogs.DialogActivity
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import app.dialog.VipUpdateDialog
import event.LoginCallbackEvent
import event.SocketDisconnectEvent
import app.manager.LoginStateObserver
import app.manager.SessionManager
import app.manager.VipManager
import app.manager.VipProductManager
import nav.setupWithNavigation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.live.MyMaterialManager
import java.util.Observer

class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    companion object

    /**
     * Filled by initNavigation; while it is null or has no value, onSupportNavigateUp returns
     * false.
     */
    private var navControllerLiveData: LiveData<NavController>? = null

    /**
     * Starts at 0, so the first login notification always passes the one-second check.
     */
    private var lastEventTime: Long = 0L

    /**
     * Kept so onDestroy can remove this same observer instance from SessionManager.
     */
    private var sessionObserver: Observer? = null

    private val viewModel by viewModels<MainViewModel>()

    override fun createBinding() = ActivityMainBinding.inflate(layoutInflater)

    private fun initNavigation() {
        val graphs = listOf(
            R.navigation.nav_home,
            R.navigation.nav_material,
            R.navigation.nav_mine
        )

        navControllerLiveData = binding.navView.setupWithNavigation(
            graphs,
            supportFragmentManager,
            R.id.nav_container,
            intent
        )
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // On a fresh start navigation is built here; after recreation onRestoreInstanceState
        // builds it instead, so it is set up once per instance.
        if (savedInstanceState == null) {
            initNavigation()
        }

        SessionManager.addObserver(Observer { _, _ ->
            if (SessionManager.isLoggedIn()) {
                if (System.currentTimeMillis() - lastEventTime > 1000) { // 1秒内只处理一次登录回调避免重复处理
                    EventBus.getDefault().post(LoginCallbackEvent(SessionManager.getPendingAction()))
                    VipProductManager.instance.asyncExperienceProductStatus()
                    VipManager.instance.asyncAndCheckTrialState()

                    lastEventTime = System.currentTimeMillis()
                }
            } else {
                // 未登录情况处理
                VipManager.instance.clearVipInfo()
                VipProductManager.instance.resetExperienceProduct()
            }

            // Runs on every session change, whether logged in, throttled or logged out.
            MyMaterialManager.getInstance().initServerMaterialData()
        }.also { sessionObserver = it })

        LoginStateObserver.observe(this)

        viewModel.updateAppState()

        // Shown on each creation while the stored flag is false or absent.
        if (!SPUtils.getInstance().getBoolean("keyVipUpdateDialogShow", false)) {
            VipUpdateDialog().show(
                supportFragmentManager, "vipUpdate"
            )
        }

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.logout()
        EventBus.getDefault().unregister(this)
        SessionManager.deleteObserver(sessionObserver)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SocketDisconnectEvent) {
        Logger.d("MainActivity", "SocketDisconnectEvent:${event.disconnect}")
        if (event.disconnect) {
            startActivity(
                Intent(
                    this,
                    DialogActivity::class.java
                )
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        initNavigation()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when the navigation LiveData is null or has no value yet.
        return navControllerLiveData?.value?.navigateUp() ?: false
    }
}
