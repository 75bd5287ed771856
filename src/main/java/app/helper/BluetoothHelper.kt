/*
 * Lists Bluetooth keyboards that are both bonded to and currently connected with this device.
 */
package app.helper

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice

@SuppressLint("MissingPermission")
object BluetoothHelper {
    private val defaultAdapter = BluetoothAdapter.getDefaultAdapter()

    private val connectedBondedDevices: List<BluetoothDevice>
        get() {
            // No adapter without Bluetooth hardware; no bonded list without BLUETOOTH_CONNECT (Android 12+).
            val adapter = BluetoothAdapter.getDefaultAdapter() ?: return emptyList()
            // A SecurityException, thrown when the connect permission is missing, is treated as no
            // bonded devices and yields an empty list.
            val bondedDevices = try { adapter.bondedDevices } catch (e: SecurityException) { null }
            val devices = mutableListOf<BluetoothDevice>()
            if (bondedDevices != null && bondedDevices.isNotEmpty()) {
                for (device in bondedDevices) {
                    try {
                        // Connection state is read through the non-public isConnected method by
                        // reflection; if lookup or invocation fails, that device is logged and
                        // left out instead of failing the whole list.
                        val m = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                        m.isAccessible = true
                        val connected = m.invoke(device) as Boolean
                        //过滤已配对未连接的蓝牙设备
                        if (connected) {
                            devices.add(device)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return devices
        }

    val bluetoothKeyboards: List<BluetoothDevice>
        /**
         * 获取已经连接到本机的蓝牙键盘列表
         */
        get() {
            val connectedBondedDevices: List<BluetoothDevice> = connectedBondedDevices
            val bluetoothKeyboards = mutableListOf<BluetoothDevice>()
            connectedBondedDevices.forEach {
                // Only an exact PERIPHERAL_KEYBOARD device class matches, and a device with no
                // class is skipped through the null-safe call.
                if (BluetoothClass.Device.PERIPHERAL_KEYBOARD == it.bluetoothClass?.deviceClass) {
                    bluetoothKeyboards.add(it)
                }
            }
            return bluetoothKeyboards
        }


}
