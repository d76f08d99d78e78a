/*
 * Declares the packet streams the scanner offers: one method per packet type, each taking that
 * type's own settings class. The three telemetry methods are the only ones that share a settings
 * class. Results are declared Observable<out T>, so an implementation may return a stream of a
 * subtype, and callers may only read items from it.
 */
package com.estimote.scanning_sdk.packet_provider

import com.estimote.internal_plugins_api.scanning.Beacon
import com.estimote.internal_plugins_api.scanning.EddystoneUid
import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.estimote.internal_plugins_api.scanning.EstimoteMesh
import com.estimote.internal_plugins_api.scanning.EstimoteMirror
import com.estimote.internal_plugins_api.scanning.EstimoteNearable
import com.estimote.internal_plugins_api.scanning.EstimoteSecure
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameA
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameB
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFull
import com.estimote.internal_plugins_api.scanning.EstimoteUwb
import com.estimote.scanning_sdk.settings.ConnectivityScanSettings
import com.estimote.scanning_sdk.settings.EddystoneScanSettings
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.EstimoteSecureScanSettings
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import com.estimote.scanning_sdk.settings.MirrorScanSettings
import com.estimote.scanning_sdk.settings.NearableScanSettings
import com.estimote.scanning_sdk.settings.UwbScanSettings
import io.reactivex.Observable

/**
 * One cold stream of parsed packets per scan type. A scan runs while its stream is subscribed.
 */
interface PacketProvider {
    /**
     * EstimotePacketProvider returns Observable<Beacon> here, which the out projection accepts.
     */
    fun provideIBeacon(scanSettings: IBeaconScanSettings): Observable<out Beacon>
    fun provideEddystoneUid(scanSettings: EddystoneScanSettings): Observable<out EddystoneUid>
    fun provideEstimoteLocation(scanSettings: EstimoteLocationScanSettings): Observable<out EstimoteLocation>
    fun provideEstimoteMesh(scanSettings: EstimoteMeshScanSettings): Observable<out EstimoteMesh>
    fun provideConnectivity(scanSettings: ConnectivityScanSettings): Observable<out EstimoteConnectivity>
    fun provideNearable(scanSettings: NearableScanSettings): Observable<out EstimoteNearable>
    fun provideEstimoteUwb(scanSettings: UwbScanSettings): Observable<out EstimoteUwb>
    fun provideEstimoteMirror(scanSettings: MirrorScanSettings): Observable<out EstimoteMirror>
    /**
     * Frame A, frame B and full telemetry all take EstimoteTelemetryScanSettings, so one settings
     * value can drive all three. EstimotePacketProvider builds the full stream from the A and B
     * streams with the same settings.
     */
    fun provideEstimoteTelemetryFrameA(scanSettings: EstimoteTelemetryScanSettings): Observable<out EstimoteTelemetryFrameA>
    fun provideEstimoteTelemetryFrameB(scanSettings: EstimoteTelemetryScanSettings): Observable<out EstimoteTelemetryFrameB>
    fun provideEstimoteTelemetryFull(scanSettings: EstimoteTelemetryScanSettings): Observable<out EstimoteTelemetryFull>
    /**
     * Secure frames have a settings class of their own, separate from the location one.
     */
    fun provideEstimoteSecure(scanSettings: EstimoteSecureScanSettings): Observable<out EstimoteSecure>
}
