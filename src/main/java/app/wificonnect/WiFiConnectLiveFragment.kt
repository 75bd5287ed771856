/*
 * Shows a QR code that holds this device's Wi-Fi IP and gateway as JSON, then waits for a peer to
 * connect through the socket server's message bus. initViews adds an observer to ServerMessageBus,
 * draws the code, and registers a network callback that redraws the code whenever link properties
 * change. A bus message with action "200" leads to a success dialog, posted to the main handler.
 * onDestroyView removes the observer, unregisters the callback and clears the field, so a new view
 * registers fresh ones.
 */
package app.wificonnect

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import java.util.Observer
import app.dialog.ConnectStatus
import app.dialog.ConnectStatusDialog
import app.socket.ServerMessageBus
import app.socket.SocketServerManager
import app.ui.BaseBindingFragment
import com.pelnemex.apowergreen.bean.QRCodeBean
import com.pelnemex.apowergreen.bean.SocketBean
import com.pelnemex.apowergreen.databinding.FragmentWifiConnectLiveBinding
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanBase

class WiFiConnectLiveFragment : BaseBindingFragment<FragmentWifiConnectLiveBinding>() {

    /**
     * The observer runs on whichever thread notifies the bus, so only the dialog step is moved to
     * the main handler; payloads other than a SocketBean from ServerMessageBus are ignored.
     */
    private val messageObserver = Observer { obs, arg ->
            if (obs is ServerMessageBus && arg is SocketBean) {
                Logger.d("WiFiConnectLiveFragment", "arg:$arg")
                // Only action "200" is handled; other actions are only logged.
                if (arg.action == "200") {  //连接
                    HandlerUtil.getMainHandler().post {
                        //连接成功
                        showConnectSuccess()
                    }
                }
            }
        }

    /**
     * Kept so onDestroyView can unregister the same instance; null when nothing is registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private fun startObserving() {
        Logger.d("WiFiConnectLiveFragment", "isConnect:${SocketServerManager.isConnected()}")
        ServerMessageBus.addObserver(messageObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the observer is removed, a late connect message can no longer open a dialog for a
        // view that is gone.
        ServerMessageBus.deleteObserver(messageObserver)
        networkCallback?.let {
            (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.unregisterNetworkCallback(it)
        }
        networkCallback = null
    }


    /**
     * Nothing is shown when the fragment has no activity, because the early return skips show.
     */
    private fun showConnectSuccess() {
        val connectSucDialog = ConnectStatusDialog(ConnectStatus.ConnectSuc)
        connectSucDialog.show(activity?.supportFragmentManager ?: return, "ConnectSuc")
    }

    private fun registerNetworkCallback() {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        val networkCallback: ConnectivityManager.NetworkCallback =
            object : ConnectivityManager.NetworkCallback() {
                override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties)
                    Logger.d("WiFiConnectLiveFragment", "onLinkPropertiesChanged")
                    // The IP can change when the link changes, so the code is rebuilt to keep it
                    // current, on the main thread (this callback runs on a system thread).
                    HandlerUtil.getMainHandler().post { if (view != null) buildQrCode() }

                }
            }

        // The field is set before registering so that onDestroyView can always find and unregister
        // this callback.
        this.networkCallback = networkCallback
        // On O and above the callback follows the system default network; below O it uses a
        // request with the builder's default capabilities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connectivityManager!!.registerDefaultNetworkCallback(networkCallback)
        } else {
            val builder = NetworkRequest.Builder()
            val request = builder.build()
            connectivityManager?.registerNetworkCallback(request, networkCallback)
        }

    }

    /**
     * Reads the Wi-Fi IP and gateway, wraps them in a QRCodeBean and serialises it to JSON. It
     * then renders a 184dp square QR with margin 1, rounds its corners by 8dp and sets the result
     * on ivQrcode. The remote scanner compares the decoded bean's route with its own Wi-Fi
     * gateway.
     */
    private fun buildQrCode() {
        try {
            //生成二维码
            val options =
                HmsBuildBitmapOption.Creator().setBitmapMargin(1).create()
            val ip = NetworkUtils.getIpAddressByWifi()
            val gateway = NetworkUtils.getGatewayByWifi()
            val qrCodeContent = QRCodeBean(ip, gateway)
            Logger.d("WiFiConnectLiveFragment", "setQRCode = ${GsonUtils.toJson(qrCodeContent)}")
            GsonUtils.toJson(qrCodeContent)
            val srcBitmap = ScanUtil.buildBitmap(
                GsonUtils.toJson(qrCodeContent),
                HmsScanBase.QRCODE_SCAN_TYPE,
                SizeUtils.dp2px(184f),
                SizeUtils.dp2px(184f),
                options
            )

            // Passing true recycles srcBitmap, so only the rounded copy survives.
            val bitmap: Bitmap = ImageUtils.toRoundCorner(srcBitmap, SizeUtils.dp2px(8f).toFloat(), true)

            binding.ivQrcode.setImageBitmap(bitmap)
        } catch (e: Exception) {
            Logger.e("WiFiConnectLiveFragment", "buildBitmap error:${e.message}")
        }
    }

    /**
     * The observer is added before the code becomes visible, so a connect message sent right after
     * a scan still reaches it. A default-network callback may fire onLinkPropertiesChanged soon
     * after registering, which draws the code a second time.
     */
    override fun initViews() {
        startObserving()
        buildQrCode()
        registerNetworkCallback()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentWifiConnectLiveBinding {
        return FragmentWifiConnectLiveBinding.inflate(layoutInflater)
    }

    companion object
}
