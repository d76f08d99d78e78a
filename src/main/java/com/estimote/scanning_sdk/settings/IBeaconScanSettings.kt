package com.estimote.scanning_sdk.settings

import java.util.UUID

/**
 * A null uuid, major or minor leaves that part of the iBeacon identity unfiltered.
 */
data class IBeaconScanSettings(
    override val powerMode: EstimoteScanSettings.ScanPowerMode,
    val uuid: UUID?,
    val major: Short?,
    val minor: Short?
) : EstimoteScanSettings() {
    override fun <T> accept(visitor: ScanSettingsVisitor<T>): T = visitor.visit(this)
}
