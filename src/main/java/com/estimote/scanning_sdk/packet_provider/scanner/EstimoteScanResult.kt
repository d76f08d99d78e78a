package com.estimote.scanning_sdk.packet_provider.scanner

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord

/**
 * One advertisement as the platform reported it, before any recognizer or parser has read it.
 */
data class EstimoteScanResult(
    val device: BluetoothDevice,
    val rssi: Int,
    val timestampNanos: Long,
    val scanRecord: ScanRecord?
)
