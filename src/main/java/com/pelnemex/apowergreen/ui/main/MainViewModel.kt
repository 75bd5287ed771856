/*
 * Starts and stops the background work behind the main screen. updateAppState registers the
 * product observer, syncs products, stores the version code, starts the socket server, syncs
 * membership when logged in and initializes the payment order manager. logout reverses the socket
 * and product-observer steps.
 */
package com.pelnemex.apowergreen.ui.main

import androidx.lifecycle.ViewModel
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.common.business.api.AppConfig
import com.blankj.utilcode.util.SPUtils
import app.manager.SessionManager
import app.manager.VipManager
import app.manager.VipProductManager
import app.payment.GooglePayOrderManager
import app.socket.SocketClientManager
import app.socket.SocketServerManager

class MainViewModel : ViewModel() {

    companion object

    /**
     * Called from MainActivity.onDestroy, mirroring the server start and observer registration in
     * updateAppState.
     */
    fun logout() {
        SocketServerManager.stopServer()
        SocketClientManager.disconnect()
        VipProductManager.instance.removeProductObserver()
    }

    /**
     * 更新应用状态：初始化服务、同步数据
     */
    fun updateAppState() {
        // 1. 初始化商品配置数据
        val vipProductManager = VipProductManager.instance
        vipProductManager.addProductObserver()
        vipProductManager.asyncProducts()
        // 2. 更新版本号
        SPUtils.getInstance().put(
            "keyLastVersion", AppConfig.version().versionCode
        )
        // 3. 启动 Socket 服务
        SocketServerManager.startServer()
        // 4. 若用户已登录，拉取会员信息 & 试用状态
        if (SessionManager.isLoggedIn()) {
            // Skipped when logged out; MainActivity's session observer runs the same syncs on a
            // later login.
            VipManager.instance.asyncAndCheckTrialState()
            vipProductManager.asyncExperienceProductStatus()
        }
        // 5. 初始化支付订单管理器
        GooglePayOrderManager.getInstance(GlobalApplication.instance)
            .initialize(
                SessionManager.getApiToken(), SessionManager.getUserId(), true
            )
    }
}
