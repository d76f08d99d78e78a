/*
 * Launches scans for EddystoneUid packets and reuses all chaining, timeout and callback handling
 * from BaseScanLauncher.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.EddystoneUidScanLauncher
import com.estimote.internal_plugins_api.scanning.EddystoneUid
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EddystoneScanSettings

internal class SimpleEddystoneUidScanLauncher(useCase: ScanUseCase<in EddystoneScanSettings, out EddystoneUid>) :
    BaseScanLauncher<EddystoneScanSettings, EddystoneUid, SimpleEddystoneUidScanLauncher>(useCase),
    EddystoneUidScanLauncher {

    /**
     * Only the power mode goes into EddystoneScanSettings, while start() passes the timeout and
     * callbacks to the use case separately.
     */
    override fun getBuildSettings(): (SimpleEddystoneUidScanLauncher) -> EddystoneScanSettings = { EddystoneScanSettings(it.powerMode) }
}
