/*
 * Runs a scan that reports EstimoteTelemetryFull packets. The launcher builds an
 * EstimoteTelemetryScanSettings from its power mode alone. It hands that, with the timeout and
 * handlers, to the ScanUseCase it was built with.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.EstimoteTelemetryFullScanLauncher
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFull
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings

/**
 * The use case may take any supertype of these settings and may emit any subtype of
 * EstimoteTelemetryFull.
 */
internal class SimpleEstimoteTelemetryFullScanLauncher(useCase: ScanUseCase<in EstimoteTelemetryScanSettings, out EstimoteTelemetryFull>) :
    BaseScanLauncher<EstimoteTelemetryScanSettings, EstimoteTelemetryFull, SimpleEstimoteTelemetryFullScanLauncher>(useCase),
    EstimoteTelemetryFullScanLauncher {

    /**
     * Frame A, frame B and full telemetry share these settings; only the power mode goes into them.
     */
    override fun getBuildSettings(): (SimpleEstimoteTelemetryFullScanLauncher) -> EstimoteTelemetryScanSettings = { EstimoteTelemetryScanSettings(it.powerMode) }
}
