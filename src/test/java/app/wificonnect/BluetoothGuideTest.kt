package app.wificonnect

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.ui.bluetooth.BluetoothGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Bluetooth keyboard guide: names the connected keyboard, "Connect" opens the system Bluetooth settings. */
@RunWith(AndroidJUnit4::class)
class BluetoothGuideTest {
    private fun device(n: Int, name: String, deviceClass: Int, connected: Boolean): BluetoothDevice =
        ShadowBluetoothDevice.newInstance("00:11:22:33:44:0$n").also {
            val d = shadowOf(it)
            d.setName(name)
            d.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass::class.java, ClassParameter.from(Int::class.java, deviceClass)))
            d.setConnected(connected)
        }

    @Test
    fun namesConnectedKeyboardAndOpensSettings() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val kb = BluetoothClass.Device.PERIPHERAL_KEYBOARD
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(
            device(1, "Headset", BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES, true),
            device(2, "Old keys", kb, false),
            device(3, "Desk keys", kb, true)))
        val activity = Robolectric.buildActivity(BluetoothGuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val toast = activity.findViewById<TextView>(R.id.tv_toast)!!.text.toString()
        assertTrue(toast, toast.endsWith("Desk keys"))

        activity.findViewById<android.view.View>(R.id.btn_connect)!!.performClick()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
