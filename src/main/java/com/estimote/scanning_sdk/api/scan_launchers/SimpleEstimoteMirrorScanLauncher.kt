/*
 * Launches scans for EstimoteMirror packets and adds no setters of its own to those in
 * BaseScanLauncher.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.EstimoteMirrorScanLauncher
import com.estimote.internal_plugins_api.scanning.EstimoteMirror
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.MirrorScanSettings

internal class SimpleEstimoteMirrorScanLauncher(useCase: ScanUseCase<in MirrorScanSettings, out EstimoteMirror>) :
    BaseScanLauncher<MirrorScanSettings, EstimoteMirror, SimpleEstimoteMirrorScanLauncher>(useCase),
    EstimoteMirrorScanLauncher {

    /**
     * MirrorScanSettings gets only the power mode, and BaseScanLauncher.start() hands the timeout
     * and callbacks to the use case.
     */
    override fun getBuildSettings(): (SimpleEstimoteMirrorScanLauncher) -> MirrorScanSettings = { MirrorScanSettings(it.powerMode) }
}
