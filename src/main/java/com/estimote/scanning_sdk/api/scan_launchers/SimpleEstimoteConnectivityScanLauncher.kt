/*
 * Launches scans for EstimoteConnectivity packets and adds no options beyond those that
 * BaseScanLauncher already offers.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.EstimoteConnectivityScanLauncher
import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.ConnectivityScanSettings

internal class SimpleEstimoteConnectivityScanLauncher(useCase: ScanUseCase<in ConnectivityScanSettings, out EstimoteConnectivity>) :
    BaseScanLauncher<ConnectivityScanSettings, EstimoteConnectivity, SimpleEstimoteConnectivityScanLauncher>(useCase),
    EstimoteConnectivityScanLauncher {

    /**
     * ConnectivityScanSettings carries just the power mode; the default is BALANCED unless one of
     * the power-mode setters ran before start().
     */
    override fun getBuildSettings(): (SimpleEstimoteConnectivityScanLauncher) -> ConnectivityScanSettings = { ConnectivityScanSettings(it.powerMode) }
}
