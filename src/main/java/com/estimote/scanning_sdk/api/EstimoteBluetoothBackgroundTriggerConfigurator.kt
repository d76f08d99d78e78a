package com.estimote.scanning_sdk.api

import android.annotation.TargetApi
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.Build

import com.estimote.internal_plugins_api.scanning.BluetoothBackgroundTriggerConfigurator
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor

/**
 * Lets the system wake the host through a PendingIntent when an Estimote Location packet is
 * heard, without a scan running in the app. The LE scanner is looked up on each call, so a call
 * made while Bluetooth is off, or on a device with no adapter, does nothing.
 */
@TargetApi(Build.VERSION_CODES.O)
class EstimoteBluetoothBackgroundTriggerConfigurator(
    private val adapter: BluetoothAdapter?,
    private val scanSettingsTransformer: ScanSettingsVisitor<ScanSettings>,
    private val scanFiltersTransformer: ScanSettingsVisitor<List<ScanFilter>>
) : BluetoothBackgroundTriggerConfigurator {

    private val triggerSettings = EstimoteLocationScanSettings(EstimoteScanSettings.ScanPowerMode.LOW_POWER)

    override fun enableBackgroundTrigger(pendingIntent: PendingIntent) {
        adapter?.bluetoothLeScanner?.startScan(
            triggerSettings.accept(scanFiltersTransformer),
            triggerSettings.accept(scanSettingsTransformer),
            pendingIntent
        )
    }

    /**
     * The scan is found by the PendingIntent, so it must be the one given to enable.
     */
    override fun disableBackgroundTrigger(pendingIntent: PendingIntent) {
        adapter?.bluetoothLeScanner?.stopScan(pendingIntent)
    }
}
