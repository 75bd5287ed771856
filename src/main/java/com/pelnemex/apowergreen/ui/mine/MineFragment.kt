/*
 * Account screen of the app: wires each row to its target activity and redraws the profile and VIP
 * card from SessionManager and VipManager state. initViews sets the click and pull-to-refresh
 * listeners, draws once through refreshView, then registers two java.util.Observer instances on
 * the managers. Each notification is posted to the main thread before the redraw, because views
 * may only be touched there. onDestroy removes the same observer instances. The Bluetooth row
 * picks one of three actions from the socket client and server connection state.
 */
package com.pelnemex.apowergreen.ui.mine

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MyMatType
import com.pelnemex.apowergreen.databinding.FragmentMineBinding
import com.pelnemex.apowergreen.ui.about.AboutActivity
import com.pelnemex.apowergreen.ui.feedback.FeedbackActivity
import com.pelnemex.apowergreen.ui.logout.AccountActivity
import com.pelnemex.apowergreen.ui.mymaterial.MyMaterialActivity
import com.pelnemex.apowergreen.ui.setting.SettingActivity
import com.pelnemex.apowergreen.ui.vip.VIPPurchaseActivity
import com.pelnemex.apowergreen.ui.wificontrol.WiFiControlActivity
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LanguageUtils
import com.bumptech.glide.Glide
import app.dialog.ConnectStatus
import app.dialog.ConnectStatusDialog
import app.manager.SessionManager
import app.manager.VipManager
import app.material.popup.ControlPopup
import request.ImageRequestOptions
import app.socket.SocketClientManager
import app.socket.SocketServerManager
import transform.AvatarTransformation
import app.ui.BaseBindingFragment
import app.util.LanguageUtil2
import app.util.NavigationUtil
import app.util.QqAgentLauncher
import viewmodel.MineViewModel
import java.util.Observer

class MineFragment : BaseBindingFragment<FragmentMineBinding>() {

    companion object {
        const val TAG = "MineFragment"
    }

    //控制弹出
    private var popupWindow: ControlPopup? = null

    private val viewModel: MineViewModel by viewModels()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMineBinding {
        // attachToParent is false because the fragment adds the returned root to its container
        // itself.
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding.ivAvatar.setOnClickListener {
            onAvatarClick(it)
        }

        binding.llLogin.setOnClickListener {
            onLoginClick(it)
        }
        binding.rlVip.setOnClickListener {
            onVipClick(it)
        }
        binding.rlFeedback.setOnClickListener {
            onFeedbackClick(it)
        }
        binding.rlAbout.setOnClickListener {
            onAboutClick(it)
        }
        binding.rlMyMat.setOnClickListener {
            onMyMaterialClick(it)
        }
        binding.rlBluetooth.setOnClickListener {
            onBluetoothClick(it)
        }

        Logger.d(TAG, "lang:${LanguageUtils.getSystemLanguage()}")
        // The QQ group row and viewGroup are shown only when LanguageUtil2 reports simplified
        // Chinese; otherwise both are GONE and take no space.
        binding.rlJoinQqGroup.visibility =
            if (LanguageUtil2.isSimplifiedChinese()) View.VISIBLE else View.GONE
        binding.viewGroup.visibility =
            if (LanguageUtil2.isSimplifiedChinese()) View.VISIBLE else View.GONE
        binding.rlJoinQqGroup.setOnClickListener {
            onQqGroupClick(it)
        }
        binding.rlSetting.setOnClickListener {
            onSettingClick(it)
        }
        //顶部下拉刷新
        binding.pullRefresh.setOnRefreshListener {
            onRefresh()
        }

        // Draws the current state first, because the observers fire only on later changes.
        refreshView()
        // loginObserver and vipObserver are declared lower in the class, but Kotlin runs property
        // initializers at construction, so both exist before initViews is called.
        SessionManager.addObserver(loginObserver)
        VipManager.addObserver(vipObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing the same instances that were added lets the managers drop their references to
        // this fragment.
        SessionManager.deleteObserver(loginObserver)
        VipManager.deleteObserver(vipObserver)
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume")
    }

    private fun onAvatarClick(view: View) {
        openAccount()
    }

    private fun onLoginClick(view: View) {
        openAccount()
    }

    private fun onSettingClick(view: View) {
        startActivity(Intent(context, SettingActivity::class.java))
    }

    // vip区域点击
    private fun onVipClick(view: View) {
        // If the fragment is detached, activity is null and the tap does nothing; "mine" is passed
        // to VIPPurchaseActivity as the source tag.
        activity?.let { a ->
            VIPPurchaseActivity.start(a, "mine")
        }
    }

    private fun onFeedbackClick(view: View) {
        startActivity(Intent(context, FeedbackActivity::class.java))
    }

    private fun onAboutClick(view: View) {
        startActivity(Intent(context, AboutActivity::class.java))
    }

    private fun onMyMaterialClick(view: View) {
        activity?.let {
            MyMaterialActivity.start(it, MyMatType.VIEW)
        }
    }

    private fun onRefresh() {
        binding.pullRefresh.isRefreshing = true
        // The callback's thread is not fixed here, so the spinner is stopped on the UI thread; if
        // the activity is gone by then, the spinner is left as is.
        VipManager.asyncVipInfo {
            activity?.runOnUiThread {
                binding.pullRefresh.isRefreshing = false
            }
        }
    }

    private fun onQqGroupClick(view: View) {
        context?.let {
            // openQqAgent returns false when it could not launch, and only then is the "not
            // installed" toast shown.
            if (!QqAgentLauncher.openQqAgent(it)) {
                ToastUtil.show(context, R.string.key_catg_qq_not_exist)
            }
        }
    }

    private fun onBluetoothClick(view: View) {
        // The client connection is checked first and wins: the fragment goes straight to the
        // control screen. A server connection only shows the Connected dialog, and with neither
        // connection the control popup opens.
        if (SocketClientManager.isConnected()) {
            startActivity(Intent(activity, WiFiControlActivity::class.java))
        } else if (SocketServerManager.isConnected()) {
            val dialog = ConnectStatusDialog(ConnectStatus.Connected)
            activity?.supportFragmentManager?.let {
                dialog.show(it, "Connected")
            }
        } else {
            // If activity is null here, popupWindow stays null, showPopup is skipped, and creation
            // is tried again on the next tap.
            if (popupWindow == null) {
                popupWindow = activity?.let { ControlPopup(it) }
            }
            popupWindow?.showPopup(
                binding.rlContent,
                NavigationUtil.getNavigationBarHeight(activity = activity)
            )
        }
    }


    private fun refreshOnLogin() {
        refreshView()
    }

    private fun refreshOnVip() {
        refreshView()
    }

    /**
     * The Observable and argument passed to update are ignored; any notification leads to a full
     * refreshView.
     */
    private val loginObserver = Observer { _, _ ->
        onLoginChanged()
    }
    private val vipObserver = Observer { _, _ ->
        onVipChanged()
    }

    private fun onLoginChanged() {
        Logger.d(TAG, "login update")
        // The Runnable is queued on the main looper, so the redraw runs on the UI thread whatever
        // thread notified the observer.
        Handler(Looper.getMainLooper()).post {
            refreshOnLogin()
        }
    }

    private fun onVipChanged() {
        Logger.d(TAG, "VIPManager update")
        // Uses HandlerUtil's main handler for the same hop to the UI thread as onLoginChanged.
        HandlerUtil.getMainHandler().post {
            refreshOnVip()
        }
    }

    /**
     * When logged in, the default user drawable is turned into a bitmap, cropped round and wrapped
     * back as a drawable behind the Glide-loaded avatar. When logged out, the plain default avatar
     * drawable is used.
     */
    private fun updateAvatarBackground(isLogin: Boolean) {
        if (isLogin) {
            binding.ivAvatar.background =
                ImageUtils.bitmap2Drawable(
                    ImageUtils.toRound(
                        ImageUtils.drawable2Bitmap(
                            resources.getDrawable(
                                R.drawable.ic_default_user,
                                null
                            )
                        )
                    )
                )
        } else {
            binding.ivAvatar.background =
                resources.getDrawable(R.drawable.ic_default_avatar, null)
        }
    }

    /**
     * Rebuilds the whole header and VIP card from current state, so repeated calls are harmless.
     * Logging out hides the account id, VIP badge, VIP card and My Material row.
     */
    private fun refreshView() {
        Logger.d(TAG, "refreshView :${SessionManager.isLoggedIn()}")
        if (SessionManager.isLoggedIn()) {
            Logger.d(TAG, "${SessionManager.getUserInfo()}")
            // A null user yields null text, which shows empty, while the UID template prints it
            // literally. For example user_id 1024 gives "UID : 1024" and a missing one gives "UID
            // : null".
            binding.tvAccountName.text = SessionManager.getUserInfo()?.user?.nickname
            binding.tvAccountId.text = "UID : ${SessionManager.getUserInfo()?.user?.user_id}"
            // The avatar URL goes through AvatarTransformation before it is shown in ivAvatar.
            Glide.with(requireContext()).load(SessionManager.getUserInfo()?.user?.avatar)
                .apply(ImageRequestOptions.transformOf(AvatarTransformation()))
                .into(binding.ivAvatar)
            updateAvatarBackground(true)
            binding.llMyMat.visibility = View.VISIBLE
            binding.tvAccountId.visibility = View.VISIBLE
            binding.ivAvatarVip.visibility = View.VISIBLE
            binding.rlVip.visibility = View.VISIBLE

            // VIP state is read only when logged in; a logged-out user sees no VIP card at all.
            if (VipManager.isVip()) {
                binding.ivVip.setImageResource(R.drawable.ic_vip_big_gold)
                binding.ivAvatarVip.setImageResource(R.drawable.ic_vip_gold_round)
                binding.rlVip.setBackgroundResource(R.drawable.bg_vip_gold)

                //时间更新
                binding.tvVipContent.text = getString(R.string.key_catg_expireTime) +
                        VipManager.getExpiredDate()
                binding.tvVipTitle.text = VipManager.getPeriodTypeName()
                binding.tvVipBtn.text = getString(R.string.key_catg_renewal)
                //vip样式
                binding.tvVipContent.setTextColor(resources.getColor(R.color.color_gold, null))
                binding.tvVipTitle.setTextColor(resources.getColor(R.color.color_gold, null))
                binding.tvVipBtn.setTextColor(resources.getColor(R.color.color_gold, null))
            } else {
                binding.ivVip.setImageResource(R.drawable.ic_vip_big_gray)
                binding.ivAvatarVip.setImageResource(R.drawable.ic_vip_gray_round)
                binding.rlVip.setBackgroundResource(R.drawable.bg_vip_gray)

                binding.tvVipContent.text = getString(R.string.key_catg_vipRights)
                binding.tvVipTitle.text = getString(R.string.key_catg_notVIPYet)
                binding.tvVipBtn.text = getString(R.string.key_catg_openVipImmediately)
                //非vip样式
                binding.tvVipContent.setTextColor(resources.getColor(R.color.color999999, null))
                binding.tvVipTitle.setTextColor(resources.getColor(R.color.color999999, null))
                binding.tvVipBtn.setTextColor(resources.getColor(R.color.colorBlack, null))
            }
        } else {
            binding.tvAccountName.text = getString(R.string.key_mineNotLogin)
            // Loading the default drawable through Glide replaces any user avatar loaded earlier
            // into the same view.
            Glide.with(requireContext()).load(R.drawable.ic_default_avatar).into(binding.ivAvatar)
            updateAvatarBackground(false)
            binding.llMyMat.visibility = View.GONE
            binding.tvAccountId.visibility = View.GONE
            binding.ivAvatarVip.visibility = View.GONE
            binding.rlVip.visibility = View.GONE
        }
    }

    private fun openAccount() {
        // AccountActivity is started only from the callback handed to requireLogin, so whether and
        // when it opens is up to SessionManager.
        activity?.let { a ->
            SessionManager.requireLogin(a, fromPage = "mypage") {
                startActivity(Intent(a, AccountActivity::class.java))
            }
        }
    }
}
