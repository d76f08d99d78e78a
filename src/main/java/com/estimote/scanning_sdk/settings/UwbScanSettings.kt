/*
 * Settings for a UWB scan: a power mode, sent to the visitor's UWB overload.
 */
package com.estimote.scanning_sdk.settings

data class UwbScanSettings(override val powerMode: EstimoteScanSettings.ScanPowerMode) : EstimoteScanSettings() {
    override fun <T> accept(visitor: ScanSettingsVisitor<T>): T = visitor.visit(this)
}
