/*
 * Declares one overload per settings class. Each accept calls visit(this), and the static type of
 * this picks the overload, so a new settings class needs its own overload here and in every
 * visitor.
 */
package com.estimote.scanning_sdk.settings

interface ScanSettingsVisitor<out T> {
    fun visit(iBeaconScanSettings: IBeaconScanSettings): T
    fun visit(eddystoneScanSettings: EddystoneScanSettings): T
    fun visit(telemetryScanSettings: EstimoteTelemetryScanSettings): T
    fun visit(estimoteLocationScanSettings: EstimoteLocationScanSettings): T
    fun visit(estimoteMeshScanSettings: EstimoteMeshScanSettings): T
    fun visit(mirrorScanSettings: MirrorScanSettings): T
    fun visit(uwbScanSettings: UwbScanSettings): T
    fun visit(nearableScanSettings: NearableScanSettings): T
    fun visit(connectivityScanSettings: ConnectivityScanSettings): T
    fun visit(secureScanSettings: EstimoteSecureScanSettings): T
}
