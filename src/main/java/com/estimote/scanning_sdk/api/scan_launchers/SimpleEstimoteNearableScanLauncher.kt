/*
 * Launches scans for EstimoteNearable packets through the EstimoteNearablesScanLauncher interface,
 * with every option held in BaseScanLauncher.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.EstimoteNearablesScanLauncher
import com.estimote.internal_plugins_api.scanning.EstimoteNearable
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.NearableScanSettings

internal class SimpleEstimoteNearableScanLauncher(useCase: ScanUseCase<in NearableScanSettings, out EstimoteNearable>) :
    BaseScanLauncher<NearableScanSettings, EstimoteNearable, SimpleEstimoteNearableScanLauncher>(useCase),
    EstimoteNearablesScanLauncher {

    /**
     * NearableScanSettings is built at start() from the current power mode, which is BALANCED if
     * no power-mode setter was called.
     */
    override fun getBuildSettings(): (SimpleEstimoteNearableScanLauncher) -> NearableScanSettings = { NearableScanSettings(it.powerMode) }
}
