/*
 * Serves each scan type's packet stream by handing the caller's settings to that type's use case
 * and returning its Observable unchanged. Telemetry subframes are handled differently: three use
 * cases, one per protocol version, feed each of the A and B streams, and Observable.merge joins
 * them so one subscriber sees every version. Full telemetry is built from those two merged
 * streams. The class keeps no state beyond the injected use cases, and no method needs another to
 * have been called first.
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
import com.estimote.scanning_sdk.packet_provider.use_cases.EddystoneUidScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteConnectivityScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteLocationScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteMeshScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteMirrorScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteNearableScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteSecureScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryAV0ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryAV1ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryAV2ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryBV0ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryBV1ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryBV2ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryFullScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteUwbScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.IBeaconScanUseCase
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
 * Runs one use case per scan type. Telemetry frames of every version come out of one stream per
 * subframe, each version from its own scan; full telemetry joins those two streams.
 */
class EstimotePacketProvider(
    private val iBeaconScanUseCase: IBeaconScanUseCase,
    private val eddystoneUidScanUseCase: EddystoneUidScanUseCase,
    private val estimoteLocationScanUseCase: EstimoteLocationScanUseCase,
    private val estimoteMeshScanUseCase: EstimoteMeshScanUseCase,
    private val estimoteConnectivityScanUseCase: EstimoteConnectivityScanUseCase,
    private val estimoteNearableScanUseCase: EstimoteNearableScanUseCase,
    private val estimoteUwbScanUseCase: EstimoteUwbScanUseCase,
    private val estimoteMirrorScanUseCase: EstimoteMirrorScanUseCase,
    private val estimoteTelemetryAV0ScanUseCase: EstimoteTelemetryAV0ScanUseCase,
    private val estimoteTelemetryAV1ScanUseCase: EstimoteTelemetryAV1ScanUseCase,
    private val estimoteTelemetryAV2ScanUseCase: EstimoteTelemetryAV2ScanUseCase,
    private val estimoteTelemetryBV0ScanUseCase: EstimoteTelemetryBV0ScanUseCase,
    private val estimoteTelemetryBV1ScanUseCase: EstimoteTelemetryBV1ScanUseCase,
    private val estimoteTelemetryBV2ScanUseCase: EstimoteTelemetryBV2ScanUseCase,
    private val estimoteTelemetryFullScanUseCase: EstimoteTelemetryFullScanUseCase,
    private val estimoteSecureScanUseCase: EstimoteSecureScanUseCase
) : PacketProvider {

    /**
     * Like most methods here, a straight pass-through: the settings reach the use case as given
     * and its stream is returned as is.
     */
    override fun provideIBeacon(scanSettings: IBeaconScanSettings): Observable<Beacon> =
        iBeaconScanUseCase.run(scanSettings)

    override fun provideEddystoneUid(scanSettings: EddystoneScanSettings): Observable<EddystoneUid> =
        eddystoneUidScanUseCase.run(scanSettings)

    override fun provideEstimoteLocation(scanSettings: EstimoteLocationScanSettings): Observable<EstimoteLocation> =
        estimoteLocationScanUseCase.run(scanSettings)

    /**
     * Mesh, like connectivity, nearable, UWB and mirror below, maps one settings type to one use
     * case with no merging.
     */
    override fun provideEstimoteMesh(scanSettings: EstimoteMeshScanSettings): Observable<EstimoteMesh> =
        estimoteMeshScanUseCase.run(scanSettings)

    override fun provideConnectivity(scanSettings: ConnectivityScanSettings): Observable<EstimoteConnectivity> =
        estimoteConnectivityScanUseCase.run(scanSettings)

    override fun provideNearable(scanSettings: NearableScanSettings): Observable<EstimoteNearable> =
        estimoteNearableScanUseCase.run(scanSettings)

    /**
     * UWB and mirror each have their own use case and settings type, so a caller can ask for one
     * without the other.
     */
    override fun provideEstimoteUwb(scanSettings: UwbScanSettings): Observable<EstimoteUwb> =
        estimoteUwbScanUseCase.run(scanSettings)

    override fun provideEstimoteMirror(scanSettings: MirrorScanSettings): Observable<EstimoteMirror> =
        estimoteMirrorScanUseCase.run(scanSettings)

    /**
     * Each version's use case gets the same settings. Subscribing to the merge subscribes to all
     * three, and their items come out in arrival order, so frames of versions 0, 1 and 2
     * interleave. Under RxJava's merge, an error from any one source ends the whole stream.
     */
    override fun provideEstimoteTelemetryFrameA(
        scanSettings: EstimoteTelemetryScanSettings
    ): Observable<EstimoteTelemetryFrameA> = Observable.merge(
        estimoteTelemetryAV0ScanUseCase.run(scanSettings),
        estimoteTelemetryAV1ScanUseCase.run(scanSettings),
        estimoteTelemetryAV2ScanUseCase.run(scanSettings)
    )

    /**
     * Built the same way as frame A, from the three B-subframe use cases, so the same ordering and
     * error behaviour apply.
     */
    override fun provideEstimoteTelemetryFrameB(
        scanSettings: EstimoteTelemetryScanSettings
    ): Observable<EstimoteTelemetryFrameB> = Observable.merge(
        estimoteTelemetryBV0ScanUseCase.run(scanSettings),
        estimoteTelemetryBV1ScanUseCase.run(scanSettings),
        estimoteTelemetryBV2ScanUseCase.run(scanSettings)
    )

    /**
     * Calls the two methods above instead of reusing existing streams, so every call builds new A
     * and B streams from the same settings. The full-telemetry use case receives both and produces
     * the EstimoteTelemetryFull packets from them.
     */
    override fun provideEstimoteTelemetryFull(
        scanSettings: EstimoteTelemetryScanSettings
    ): Observable<EstimoteTelemetryFull> = estimoteTelemetryFullScanUseCase.run(
        provideEstimoteTelemetryFrameA(scanSettings),
        provideEstimoteTelemetryFrameB(scanSettings)
    )

    /**
     * Passes straight through to the secure use case, like the other single-scan methods.
     */
    override fun provideEstimoteSecure(scanSettings: EstimoteSecureScanSettings): Observable<EstimoteSecure> =
        estimoteSecureScanUseCase.run(scanSettings)
}
