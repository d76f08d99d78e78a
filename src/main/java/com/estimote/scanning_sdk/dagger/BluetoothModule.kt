/*
 * Dagger module that turns the application context into the Bluetooth objects the scanner needs:
 * the system BluetoothManager, its adapter, and a BluetoothLeScannerProvider wrapping that
 * adapter. Each is created once per component that carries EstimoteScanningSdkScope.
 */
package com.estimote.scanning_sdk.dagger

import android.annotation.TargetApi
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

import com.estimote.scanning_sdk.packet_provider.scanner.BluetoothLeScannerProvider

import dagger.Module
import dagger.Provides

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@Module
class BluetoothModule constructor(private val applicationContext: Context) {

    @EstimoteScanningSdkScope
    @Provides
    fun providesBluetoothManager(): BluetoothManager {
        return applicationContext
            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    @EstimoteScanningSdkScope
    @Provides
    fun providesBluetoothAdapter(bluetoothManager: BluetoothManager): BluetoothAdapter? {
        // getAdapter returns null on devices without Bluetooth, and that null is passed on
        // unchanged to the scanner provider.
        return bluetoothManager.adapter
    }

    @EstimoteScanningSdkScope
    @Provides
    fun providesBluetoothLeScanner(bluetoothAdapter: BluetoothAdapter?): BluetoothLeScannerProvider {
        return BluetoothLeScannerProvider(bluetoothAdapter)
    }
}
