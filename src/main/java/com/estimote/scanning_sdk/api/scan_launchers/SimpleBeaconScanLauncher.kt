/*
 * Configures scans for Beacon packets, adding optional UUID, major and minor filters to the base
 * power mode, timeout and callback options.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.Beacon
import com.estimote.internal_plugins_api.scanning.BluetoothScanner.BeaconScanLauncher
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import java.util.UUID

internal class SimpleBeaconScanLauncher(useCase: ScanUseCase<in IBeaconScanSettings, out Beacon>) :
    BaseScanLauncher<IBeaconScanSettings, Beacon, SimpleBeaconScanLauncher>(useCase),
    BeaconScanLauncher {

    /**
     * Each filter stays null unless its setter is called, and is then passed as null into
     * IBeaconScanSettings.
     */
    internal var uuid: UUID? = null
    internal var major: Short? = null
    internal var minor: Short? = null

    override fun withUuid(uuid: UUID) = apply {
        this.uuid = uuid
    }

    override fun withMajor(major: Short) = apply {
        this.major = major
    }

    override fun withMinor(minor: Short) = apply {
        this.minor = minor
    }

    /**
     * The settings are built at start(), so they hold the last filter values set before that call.
     */
    override fun getBuildSettings(): (SimpleBeaconScanLauncher) -> IBeaconScanSettings = { IBeaconScanSettings(it.powerMode, it.uuid, it.major, it.minor) }
}
