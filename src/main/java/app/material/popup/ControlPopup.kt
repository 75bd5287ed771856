/*
 * Shows a full-width popup with two ways to control a device, Wi-Fi and Bluetooth, and sends each
 * tap to the matching screen. A Wi-Fi tap opens WiFiConnectActivity and passes along the hideScan
 * flag given at construction, or shows a connect-Wi-Fi status dialog when there is no Wi-Fi link.
 * A Bluetooth tap opens BluetoothGuideActivity. Both taps close the popup afterwards.
 */
package app.material.popup

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.base.BasePopupWindow
import app.dialog.ConnectStatus
import app.dialog.ConnectStatusDialog
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.databinding.WindowControlBinding
import com.pelnemex.apowergreen.ui.bluetooth.BluetoothGuideActivity
import com.pelnemex.apowergreen.ui.wificontrol.WiFiConnectActivity
import com.blankj.utilcode.util.NetworkUtils

class ControlPopup(
    private val activity: FragmentActivity, private val hideScan:Boolean=false
) :
    BasePopupWindow(
        activity.layoutInflater.inflate(R.layout.window_control, null),
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        activity
    ) {

    /**
     * The binding is nullable, so every view access below uses safe calls, and a null binding
     * leaves the popup with no click handling.
     */
    private val binding: WindowControlBinding? = DataBindingUtil.bind(contentView)

    /**
     * Initializers run in declaration order, so binding is already assigned before bindListeners
     * runs here.
     */
    init {
        setOutsideDismiss(true)

        bindListeners()
    }

    private fun bindListeners() {
        binding?.llWifi?.setOnClickListener(::onWifiClick)
        binding?.llBluetooth?.setOnClickListener(::onBluetoothClick)
    }

    private fun onWifiClick(view: View) {
        // When NetworkUtils.isWifiConnected() returns false, a ConnectWifi status dialog is shown instead of
        // opening WiFiConnectActivity.
        if (NetworkUtils.isWifiConnected()) {
            val intent = Intent(mActivity, WiFiConnectActivity::class.java)
            // The receiving activity has to read the same "hideScan" key for the flag to take
            // effect.
            intent.putExtra("hideScan",hideScan)
            mActivity?.startActivity(intent)
        } else {
            // The hosting activity's fragment manager shows the dialog under the tag
            // "ConnectWifi".
            ConnectStatusDialog(ConnectStatus.ConnectWifi).show(
                activity.supportFragmentManager, "ConnectWifi"
            )
        }
        // This runs in both branches, after the activity starts or the dialog is shown.
        dismiss()
    }

    private fun onBluetoothClick(view: View) {
        mActivity?.startActivity(Intent(mActivity, BluetoothGuideActivity::class.java))
        dismiss()
    }
}
