package com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers

import android.bluetooth.le.ScanSettings
import android.os.Build

import com.estimote.scanning_sdk.settings.ScanSettingsVisitor

class ScanSettingsTransformerProvider(
    private val androidApiVersion: Int,
    private val manufacturerId: String
) {

    /**
     * Samsung devices, whatever their API level, and every device below API 24, where the Nougat
     * transformer may not run, get the Samsung transformer; all others the Nougat one. Each call
     * returns a new transformer.
     */
    fun getTransformer(): ScanSettingsVisitor<ScanSettings> =
        if (manufacturerId.equals("samsung", ignoreCase = true) || androidApiVersion < Build.VERSION_CODES.N) {
            SamsungScanSettingsTransformer()
        } else {
            NugatScanSettingsTransformer()
        }
}
