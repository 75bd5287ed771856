/*
 * Scans QR codes with a camera view. When a code decodes to a QRCodeBean whose route matches this
 * phone's Wi-Fi gateway, a socket client connects to the encoded IP and WiFiControlActivity opens
 * on success. onViewCreated builds the RemoteView, places it beneath the layout's other children
 * and starts an animated scan line. The fragment's lifecycle callbacks are forwarded to the
 * RemoteView. Each scan result pauses scanning and the line, then either connects or shows a
 * failure dialog; after a failure, scanning restarts through postStartAnimation.
 */
package app.wificonnect

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.WindowManager
import app.dialog.ConnectStatus
import app.dialog.ConnectStatusDialog
import app.socket.SocketClientManager
import app.ui.BaseBindingFragment
import com.pelnemex.apowergreen.bean.QRCodeBean
import com.pelnemex.apowergreen.databinding.FragmentWifiConnectRemoteBinding
import com.pelnemex.apowergreen.ui.wificontrol.WiFiControlActivity
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScanBase

class WiFiConnectRemoteFragment : BaseBindingFragment<FragmentWifiConnectRemoteBinding>() {

    //扫码控件
    private var remoteView: RemoteView? = null

    //扫码框的位置
    private var scanRect: Rect? = null

    //扫描线动画
    private var lineAnimator: ValueAnimator? = null

    /**
     * The connecting dialog is shown first and returns early when there is no activity. Both the
     * success and failure paths later dismiss or replace it.
     */
    private fun connectToDevice(text: String) {
        val connectingDialog = ConnectStatusDialog(ConnectStatus.Connecting)
        connectingDialog.show(activity?.supportFragmentManager ?: return, "connecting")
        // 非本应用的二维码内容无法解析时按连接失败处理
        val qrCodeContent: QRCodeBean? = try {
            GsonUtils.fromJson(text, QRCodeBean::class.java)
        } catch (e: Exception) {
            null
        }
        val gateway = NetworkUtils.getGatewayByWifi()
        if (qrCodeContent != null && qrCodeContent.route == gateway) {
            //连接
            SocketClientManager.connect(
                qrCodeContent.ip,
                ConnectCallback(connectingDialog, this)
            )
        } else {
            // The connecting dialog is dismissed before the failure dialog opens. Scanning is then
            // resumed so the user can try another code.
            connectingDialog.dismiss()
            val connectFailDialog = ConnectStatusDialog(ConnectStatus.ConnectFail)
            connectFailDialog.show(activity?.supportFragmentManager ?: return, "connectFail")
            postStartAnimation()
        }
    }

    /**
     * Serves as the client's connect callback, carrying the connecting dialog and the fragment
     * that owns it.
     */
    private class ConnectCallback(private val dialog: ConnectStatusDialog, val fragment: WiFiConnectRemoteFragment) : (Boolean) -> Unit {
        // The client calls back on its worker thread; dialogs and the next screen need the main one.
        override fun invoke(connected: Boolean) {
            HandlerUtil.getMainHandler().post { onResult(connected) }
        }

        /**
         * On success it starts WiFiControlActivity and finishes the host activity, so Back does
         * not return to the scanner. On failure it shows the failure dialog and restarts scanning.
         * Either path returns early if the fragment has lost its activity.
         */
        private fun onResult(connected: Boolean) {
            //关闭连接弹窗
            dialog.dismiss()
            if (connected) {
                fragment.activity ?: return
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        WiFiControlActivity::class.java
                    )
                )
                fragment.activity?.finish()
            } else {
                //连接失败
                val connectFailDialog = ConnectStatusDialog(ConnectStatus.ConnectFail)
                connectFailDialog.show(fragment.activity?.supportFragmentManager ?: return, "connectFail")
                fragment.postStartAnimation()
            }
        }
    }

    private fun postStartAnimation() {
        HandlerUtil.getMainHandler().post { startScanAnimation() }
    }

    private fun postStopAnimation() {
        HandlerUtil.getMainHandler().post { stopScanAnimation() }
    }

    /**
     * A new animator is built only when the field is null, so repeated starts do not stack
     * animators. It moves ivLine's translationY from 0 to the scan rect height, 287dp, every 2.5 s
     * without end, then resumes continuous scanning. If scanRect is unset, endY is 0 and the line
     * stays still.
     */
    private fun startScanAnimation() {
        if (lineAnimator == null) {
            val rect = scanRect
            Logger.d("WiFiConnectRemoteFragment", "rect:${rect?.height()?.toFloat()}")
            val startY = 0f
            val endY = scanRect?.height()?.toFloat() ?: 0f
            lineAnimator = ValueAnimator.ofFloat(startY, endY)
            lineAnimator?.setTarget(binding.ivLine)
            lineAnimator?.repeatCount = ValueAnimator.INFINITE
            lineAnimator?.duration = 2500
            lineAnimator?.start()

            lineAnimator?.addUpdateListener {
                binding.ivLine.translationY = it.animatedValue as Float
            }
        }
        lineAnimator?.start()
        remoteView?.resumeContinuouslyScan()
    }

    /**
     * Scanning is paused, so no new result arrives while a connection is in progress. Setting the
     * animator to null makes the next start build a fresh one.
     */
    private fun stopScanAnimation() {
        //暂停连续扫描
        remoteView?.pauseContinuouslyScan()
        binding.ivLine.clearAnimation()
        lineAnimator?.cancel()
        lineAnimator = null
    }

    /**
     * The RemoteView was created in onViewCreated; here it gets its final lifecycle call after the
     * animator is cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        lineAnimator?.cancel()
        lineAnimator = null
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the screen on while the camera is scanning.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //动态设置扫码框的位置和大小
        val screenWidth = ScreenUtils.getScreenWidth()
        // The scan rect spans the full width, from 76dp down to 363dp (76 + 287). Only its height
        // is used, as the travel distance of the line.
        val scanRectHeight = SizeUtils.dp2px(287f)
        val topMargin = SizeUtils.dp2px(76f)
        scanRect = Rect(
            0,
            topMargin,
            screenWidth + 0,
            scanRectHeight + topMargin
        )

        val screenHeight = ScreenUtils.getScreenHeight()
        // The RemoteView's bounding box starts at the same top but reaches the bottom of the
        // screen.
        val rect = Rect(
            0,
            topMargin,
            screenWidth,
            screenHeight
        )
        //初始化扫码控件
        remoteView = RemoteView.Builder().setContext(activity)
            .setBoundingBox(rect).setContinuouslyScan(true)
            .setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build()

        remoteView?.onCreate(savedInstanceState)

        //将扫码控件添加到视图布局中
        binding.flContent.addView(remoteView, 0, ViewGroup.LayoutParams(-1, -1))
        remoteView?.setOnResultCallback {
            //结果回调
            //停止动画以及暂停连续扫描
            this.postStopAnimation()
            // Only the first decoded result is used.
            val result = it[0].originalValue
            connectToDevice(result)
        }

        postStartAnimation()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentWifiConnectRemoteBinding {
        return FragmentWifiConnectRemoteBinding.inflate(layoutInflater)
    }

    /**
     * Left empty because all setup happens in onViewCreated.
     */
    override fun initViews() {
    }

    companion object
}
