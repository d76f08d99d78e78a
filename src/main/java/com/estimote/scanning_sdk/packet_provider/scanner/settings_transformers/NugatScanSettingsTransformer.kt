/*
 * Turns each SDK scan-settings variant into an Android BLE ScanSettings for the N API level. Every
 * visit overload reads only the variant's powerMode and passes it to one private helper, so all
 * packet types get the same settings and differ only in scan mode. The class holds no state, and
 * each call builds a new ScanSettings object.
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
 * The annotation only quiets lint API-level checks and adds no runtime guard, so callers must pick
 * this transformer only on matching devices.
 */
@TargetApi(Build.VERSION_CODES.N)
class NugatScanSettingsTransformer : ScanSettingsVisitor<ScanSettings> {

    /**
     * All ten overloads are identical in shape, and no field other than powerMode affects the
     * result.
     */
    override fun visit(iBeaconScanSettings: IBeaconScanSettings) =
        getSettingsByPowerMode(iBeaconScanSettings.powerMode)

    override fun visit(eddystoneScanSettings: EddystoneScanSettings) =
        getSettingsByPowerMode(eddystoneScanSettings.powerMode)

    override fun visit(telemetryScanSettings: EstimoteTelemetryScanSettings) =
        getSettingsByPowerMode(telemetryScanSettings.powerMode)

    override fun visit(estimoteLocationScanSettings: EstimoteLocationScanSettings) =
        getSettingsByPowerMode(estimoteLocationScanSettings.powerMode)

    override fun visit(estimoteMeshScanSettings: EstimoteMeshScanSettings) =
        getSettingsByPowerMode(estimoteMeshScanSettings.powerMode)

    override fun visit(mirrorScanSettings: MirrorScanSettings) =
        getSettingsByPowerMode(mirrorScanSettings.powerMode)

    override fun visit(uwbScanSettings: UwbScanSettings) =
        getSettingsByPowerMode(uwbScanSettings.powerMode)

    override fun visit(nearableScanSettings: NearableScanSettings) =
        getSettingsByPowerMode(nearableScanSettings.powerMode)

    override fun visit(connectivityScanSettings: ConnectivityScanSettings) =
        getSettingsByPowerMode(connectivityScanSettings.powerMode)

    override fun visit(secureScanSettings: EstimoteSecureScanSettings) =
        getSettingsByPowerMode(secureScanSettings.powerMode)

    /**
     * Maps an SDK power mode to the matching platform scan mode one to one, for example BALANCED
     * to SCAN_MODE_BALANCED, with all other builder options left at their defaults.
     */
    private fun getSettingsByPowerMode(powerMode: EstimoteScanSettings.ScanPowerMode): ScanSettings {
        // A report delay of zero asks the platform to deliver each result as it arrives instead of
        // batching them.
        return ScanSettings.Builder()
            .setReportDelay(0)
            .setScanMode(
                when (powerMode) {
                    // The when is an expression with no else branch, so adding a power mode
                    // constant stops compilation here until it is mapped.
                    LOW_POWER -> ScanSettings.SCAN_MODE_LOW_POWER
                    BALANCED -> ScanSettings.SCAN_MODE_BALANCED
                    LOW_LATENCY -> ScanSettings.SCAN_MODE_LOW_LATENCY
                }
            )
            .build()
    }
}
