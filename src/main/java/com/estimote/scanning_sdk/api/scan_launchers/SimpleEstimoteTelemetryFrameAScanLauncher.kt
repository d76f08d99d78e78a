/*
 * Runs a scan that reports only EstimoteTelemetryFrameA packets. The launcher builds an
 * EstimoteTelemetryScanSettings from its power mode alone. It hands that, with the timeout and
 * handlers, to the ScanUseCase it was built with.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.EstimoteTelemetryFrameAScanLauncher
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameA
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings

/**
 * The use case may take any supertype of these settings and may emit any subtype of
 * EstimoteTelemetryFrameA.
 */
internal class SimpleEstimoteTelemetryFrameAScanLauncher(useCase: ScanUseCase<in EstimoteTelemetryScanSettings, out EstimoteTelemetryFrameA>) :
    BaseScanLauncher<EstimoteTelemetryScanSettings, EstimoteTelemetryFrameA, SimpleEstimoteTelemetryFrameAScanLauncher>(useCase),
    EstimoteTelemetryFrameAScanLauncher {

    /**
     * Frame A, frame B and full telemetry share these settings; only the power mode goes into them.
     */
    override fun getBuildSettings(): (SimpleEstimoteTelemetryFrameAScanLauncher) -> EstimoteTelemetryScanSettings = { EstimoteTelemetryScanSettings(it.powerMode) }
}
