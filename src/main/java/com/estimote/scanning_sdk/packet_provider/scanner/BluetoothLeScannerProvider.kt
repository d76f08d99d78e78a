package com.estimote.scanning_sdk.packet_provider.scanner

import android.annotation.TargetApi
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.os.Build

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class BluetoothLeScannerProvider(private val bluetoothAdapter: BluetoothAdapter?) {

    /**
     * Null when the device has no adapter, and also while Bluetooth is off, so the answer is only
     * good for the moment it is asked.
     */
    fun getBluetoothLeScanner(): BluetoothLeScanner? = bluetoothAdapter?.bluetoothLeScanner
}
