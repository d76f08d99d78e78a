package com.estimote.scanning_sdk.packet_provider.scanner

import android.bluetooth.le.ScanFilter
import android.os.Build

import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.ScanSettingsTransformerProvider
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor

class EstimoteScannerFactory(
    private val bluetoothLeScannerProvider: BluetoothLeScannerProvider,
    private val scanSettingsTransformerProvider: ScanSettingsTransformerProvider,
    private val scanFiltersTransformer: ScanSettingsVisitor<List<ScanFilter>>
) : ScannerFactory {

    /**
     * Below API 21 there is no LE scanner API, and without an LE scanner (no adapter, or Bluetooth
     * off when this is called) there is nothing to scan with: both get a scanner that finds nothing.
     * The LE scanner is looked up once here, not on each scan.
     */
    override fun create(androidVersion: Int): EstimoteScanner {
        val leScanner = if (androidVersion < Build.VERSION_CODES.LOLLIPOP) null else bluetoothLeScannerProvider.getBluetoothLeScanner()
        return if (leScanner == null) {
            DummyEstimoteScanner()
        } else {
            PostLollipopEstimoteScanner(leScanner, scanSettingsTransformerProvider.getTransformer(), scanFiltersTransformer)
        }
    }
}
