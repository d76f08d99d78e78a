/*
 * Wires the scanner. A scoped factory is built from the BLE scanner provider, the
 * settings-transformer provider and the scan-filter visitor, then the scanner is created from that
 * factory using the Android version given to the module. The device manufacturer and model select
 * the antenna bias correction.
 */
package com.estimote.scanning_sdk.dagger

import android.bluetooth.le.ScanFilter

import com.estimote.scanning_sdk.packet_provider.antenna_bias.AntennaBiasCorrection
import com.estimote.scanning_sdk.packet_provider.antenna_bias.AntennaBiasCorrectionFactory
import com.estimote.scanning_sdk.packet_provider.scanner.BluetoothLeScannerProvider
import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScannerFactory
import com.estimote.scanning_sdk.packet_provider.scanner.ScannerFactory
import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.ScanSettingsTransformerProvider
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor

import dagger.Module
import dagger.Provides

@Module
internal class ScannerModule(private val androidVersion: Int,
                             private val manufacturerId: String,
                             private val deviceModel: String) {

    /**
     * The transformer provider and filter visitor arrive as already-scoped bindings, so this
     * factory shares those single instances.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideScannerFactory(bluetoothLeScannerProvider: BluetoothLeScannerProvider,
                              scanSettingsTransformerProvider: ScanSettingsTransformerProvider,
                              scanFiltersTransformer: ScanSettingsVisitor<List<ScanFilter>>): ScannerFactory =
            EstimoteScannerFactory(bluetoothLeScannerProvider, scanSettingsTransformerProvider, scanFiltersTransformer)

    /**
     * Dagger resolves the ScannerFactory binding first, so create runs once per scope with the
     * constructor's androidVersion, and every consumer shares that EstimoteScanner.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideScanner(scannerFactory: ScannerFactory): EstimoteScanner = scannerFactory.create(androidVersion)

    /**
     * A new AntennaBiasCorrectionFactory is made just for this lookup, and the scope keeps the
     * resulting correction for the whole component.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideAntennaBiasCorrection(): AntennaBiasCorrection =
            AntennaBiasCorrectionFactory().getAntennaBiasForDevice(manufacturerId, deviceModel)
}
