/*
 * Launches scans for EstimoteLocation packets, with the power mode, timeout and callbacks all
 * configured through BaseScanLauncher.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.EstimoteLocationScanLauncher
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings

internal class SimpleEstimoteLocationScanLauncher(useCase: ScanUseCase<in EstimoteLocationScanSettings, out EstimoteLocation>) :
    BaseScanLauncher<EstimoteLocationScanSettings, EstimoteLocation, SimpleEstimoteLocationScanLauncher>(useCase),
    EstimoteLocationScanLauncher {

    /**
     * The power mode is read from the launcher when start() runs, so the last power-mode setter
     * called before then decides it.
     */
    override fun getBuildSettings(): (SimpleEstimoteLocationScanLauncher) -> EstimoteLocationScanSettings = { EstimoteLocationScanSettings(it.powerMode) }
}
