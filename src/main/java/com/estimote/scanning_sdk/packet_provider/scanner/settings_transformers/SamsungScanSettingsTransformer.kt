/*
 * Turns each kind of scan settings into an Android ScanSettings object for a platform BLE scan. It
 * is a visitor: each settings class is sent to its matching visit method. Every visit method reads
 * only the power mode and passes it to one shared builder helper. The result therefore depends on
 * the power mode alone, not on the packet type. No state is kept between calls, so one instance
 * can serve any number of calls.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanSettings
import android.os.Build
import com.estimote.scanning_sdk.settings.ConnectivityScanSettings
import com.estimote.scanning_sdk.settings.EddystoneScanSettings
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import com.estimote.scanning_sdk.settings.EstimoteScanSettings.ScanPowerMode.BALANCED
import com.estimote.scanning_sdk.settings.EstimoteScanSettings.ScanPowerMode.LOW_LATENCY
import com.estimote.scanning_sdk.settings.EstimoteScanSettings.ScanPowerMode.LOW_POWER
import com.estimote.scanning_sdk.settings.EstimoteSecureScanSettings
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import com.estimote.scanning_sdk.settings.MirrorScanSettings
import com.estimote.scanning_sdk.settings.NearableScanSettings
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor
import com.estimote.scanning_sdk.settings.UwbScanSettings

/**
 * ScanSettings and its Builder exist only from API 21, the level this annotation names.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class SamsungScanSettingsTransformer : ScanSettingsVisitor<ScanSettings> {
    /**
     * Each override passes on only powerMode, so the other fields of the settings object have no
     * effect on the scan setup.
     */
    override fun visit(iBeaconScanSettings: IBeaconScanSettings): ScanSettings =
            getSettingsByPowerMode(iBeaconScanSettings.powerMode)
    override fun visit(eddystoneScanSettings: EddystoneScanSettings): ScanSettings =
            getSettingsByPowerMode(eddystoneScanSettings.powerMode)

    override fun visit(telemetryScanSettings: EstimoteTelemetryScanSettings): ScanSettings =
            getSettingsByPowerMode(telemetryScanSettings.powerMode)

    override fun visit(estimoteLocationScanSettings: EstimoteLocationScanSettings): ScanSettings =
            getSettingsByPowerMode(estimoteLocationScanSettings.powerMode)

    override fun visit(estimoteMeshScanSettings: EstimoteMeshScanSettings): ScanSettings =
            getSettingsByPowerMode(estimoteMeshScanSettings.powerMode)

    override fun visit(mirrorScanSettings: MirrorScanSettings): ScanSettings =
            getSettingsByPowerMode(mirrorScanSettings.powerMode)

    override fun visit(uwbScanSettings: UwbScanSettings): ScanSettings =
            getSettingsByPowerMode(uwbScanSettings.powerMode)

    override fun visit(nearableScanSettings: NearableScanSettings): ScanSettings =
        getSettingsByPowerMode(nearableScanSettings.powerMode)

    override fun visit(connectivityScanSettings: ConnectivityScanSettings): ScanSettings =
        getSettingsByPowerMode(connectivityScanSettings.powerMode)

    override fun visit(secureScanSettings: EstimoteSecureScanSettings): ScanSettings =
        getSettingsByPowerMode(secureScanSettings.powerMode)

    /**
     * The when expression covers all three power modes, so every mode gets a freshly built
     * ScanSettings and no default branch is needed.
     */
    private fun getSettingsByPowerMode(powerMode: EstimoteScanSettings.ScanPowerMode): ScanSettings {
        return when (powerMode) {
            // A report delay of 0 makes the platform deliver each scan result as soon as it is
            // found.
            LOW_LATENCY -> ScanSettings.Builder()
                    .setReportDelay(0)
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build()
            // A report delay above 0 asks the platform to queue results and deliver them in
            // batches after that many milliseconds, here 1 ms.
            BALANCED -> ScanSettings.Builder()
                    .setReportDelay(1)
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                    .build()
            // This uses the same 1 ms batching as BALANCED, and only the scan mode differs.
            LOW_POWER -> ScanSettings.Builder()
                    .setReportDelay(1)
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                    .build()
        }
    }
}
