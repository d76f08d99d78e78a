package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.EstimoteUwbScanLauncher
import com.estimote.internal_plugins_api.scanning.EstimoteUwb
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.UwbScanSettings

internal class SimpleEstimoteUwbScanLauncher(useCase: ScanUseCase<in UwbScanSettings, out EstimoteUwb>) :
    BaseScanLauncher<UwbScanSettings, EstimoteUwb, SimpleEstimoteUwbScanLauncher>(useCase),
    EstimoteUwbScanLauncher {

    /**
     * Only the power mode goes into the settings. The timeout and handlers reach scanUseCase.run from start().
     */
    override fun getBuildSettings(): (SimpleEstimoteUwbScanLauncher) -> UwbScanSettings = { UwbScanSettings(it.powerMode) }
}
