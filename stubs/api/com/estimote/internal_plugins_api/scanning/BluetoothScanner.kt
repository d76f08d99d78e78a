// Stand-in for the host program's plug-in API, which no registry serves: written from what this
// plug-in overrides and calls, and nothing more.
package com.estimote.internal_plugins_api.scanning

import java.util.UUID
import java.util.concurrent.TimeUnit

interface BluetoothScanner {
    fun beaconScan(): BeaconScanLauncher
    fun eddystoneUidScan(): EddystoneUidScanLauncher
    fun estimoteLocationScan(): EstimoteLocationScanLauncher
    fun estimoteMeshScan(): EstimoteMeshScanLauncher
    fun estimoteConnectivityScan(): EstimoteConnectivityScanLauncher
    fun estimoteNearableScan(): EstimoteNearablesScanLauncher
    fun estimoteUwbScan(): EstimoteUwbScanLauncher
    fun estimoteMirrorScan(): EstimoteMirrorScanLauncher
    fun estimoteTelemetryFrameAScan(): EstimoteTelemetryFrameAScanLauncher
    fun estimoteTelemetryFrameBScan(): EstimoteTelemetryFrameBScanLauncher
    fun estimoteTelemetryFullScan(): EstimoteTelemetryFullScanLauncher
    fun estimoteSecureScan(): EstimoteSecureScanLauncher

    interface ScanLauncher<T> {
        fun withLowPowerMode(): ScanLauncher<T>
        fun withBalancedPowerMode(): ScanLauncher<T>
        fun withLowLatencyPowerMode(): ScanLauncher<T>
        fun withOnPacketFoundAction(onPacketFound: (T) -> Unit): ScanLauncher<T>
        fun withOnScanErrorAction(onErrorOccurred: (Throwable) -> Unit): ScanLauncher<T>
        fun withTimeout(timeoutValue: Long, timeUnit: TimeUnit): ScanLauncher<T>
        fun start(): ScanHandler
    }

    interface ScanHandler {
        fun stop()
    }

    interface BeaconScanLauncher : ScanLauncher<Beacon> {
        fun withUuid(uuid: UUID): BeaconScanLauncher
        fun withMajor(major: Short): BeaconScanLauncher
        fun withMinor(minor: Short): BeaconScanLauncher
    }

    interface EddystoneUidScanLauncher : ScanLauncher<EddystoneUid>
    interface EstimoteLocationScanLauncher : ScanLauncher<EstimoteLocation>
    interface EstimoteMeshScanLauncher : ScanLauncher<EstimoteMesh>
    interface EstimoteConnectivityScanLauncher : ScanLauncher<EstimoteConnectivity>
    interface EstimoteNearablesScanLauncher : ScanLauncher<EstimoteNearable>
    interface EstimoteUwbScanLauncher : ScanLauncher<EstimoteUwb>
    interface EstimoteMirrorScanLauncher : ScanLauncher<EstimoteMirror>
    interface EstimoteTelemetryFrameAScanLauncher : ScanLauncher<EstimoteTelemetryFrameA>
    interface EstimoteTelemetryFrameBScanLauncher : ScanLauncher<EstimoteTelemetryFrameB>
    interface EstimoteTelemetryFullScanLauncher : ScanLauncher<EstimoteTelemetryFull>
    interface EstimoteSecureScanLauncher : ScanLauncher<EstimoteSecure>
}
