package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.EstimoteSecureScanLauncher
import com.estimote.internal_plugins_api.scanning.EstimoteSecure
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EstimoteSecureScanSettings

internal class SimpleEstimoteSecureScanLauncher(useCase: ScanUseCase<in EstimoteSecureScanSettings, out EstimoteSecure>) :
    BaseScanLauncher<EstimoteSecureScanSettings, EstimoteSecure, SimpleEstimoteSecureScanLauncher>(useCase),
    EstimoteSecureScanLauncher {

    /**
     * Only the power mode goes into the settings. The timeout and handlers reach scanUseCase.run from start().
     */
    override fun getBuildSettings(): (SimpleEstimoteSecureScanLauncher) -> EstimoteSecureScanSettings = { EstimoteSecureScanSettings(it.powerMode) }
}
