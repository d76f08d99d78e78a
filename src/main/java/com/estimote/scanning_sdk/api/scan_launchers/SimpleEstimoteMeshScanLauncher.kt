/*
 * Launches scans for EstimoteMesh packets and passes the given use case straight through to
 * BaseScanLauncher.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.EstimoteMeshScanLauncher
import com.estimote.internal_plugins_api.scanning.EstimoteMesh
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings

internal class SimpleEstimoteMeshScanLauncher(usecase: ScanUseCase<in EstimoteMeshScanSettings, out EstimoteMesh>) :
    BaseScanLauncher<EstimoteMeshScanSettings, EstimoteMesh, SimpleEstimoteMeshScanLauncher>(usecase),
    EstimoteMeshScanLauncher {

    /**
     * EstimoteMeshScanSettings is built from the power mode alone; no mesh-specific filter is set
     * here.
     */
    override fun getBuildSettings(): (SimpleEstimoteMeshScanLauncher) -> EstimoteMeshScanSettings = { EstimoteMeshScanSettings(it.powerMode) }
}
