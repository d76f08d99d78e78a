/*
 * Dagger module that builds the single PacketProvider for the scoped component. Dagger resolves
 * sixteen scan use cases, one per packet kind, seven of them telemetry variants. The method passes
 * them straight into an EstimotePacketProvider, which is exposed only through the PacketProvider
 * interface.
 */
package com.estimote.scanning_sdk.dagger

import com.estimote.scanning_sdk.packet_provider.EstimotePacketProvider
import com.estimote.scanning_sdk.packet_provider.PacketProvider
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

import dagger.Module
import dagger.Provides

@Module
class PacketProviderModule {

    @EstimoteScanningSdkScope
    @Provides
    fun providesPacketProvider(
        iBeaconScanUseCase: IBeaconScanUseCase,
        eddystoneUidScanUseCase: EddystoneUidScanUseCase,
        estimoteLocationScanUseCase: EstimoteLocationScanUseCase,
        estimoteMeshScanUseCase: EstimoteMeshScanUseCase,
        estimoteConnectivityScanUseCase: EstimoteConnectivityScanUseCase,
        estimoteNearableScanUseCase: EstimoteNearableScanUseCase,
        estimoteUwbScanUseCase: EstimoteUwbScanUseCase,
        estimoteMirrorScanUseCase: EstimoteMirrorScanUseCase,
        estimoteTelemetryAV0ScanUseCase: EstimoteTelemetryAV0ScanUseCase,
        estimoteTelemetryAV1ScanUseCase: EstimoteTelemetryAV1ScanUseCase,
        estimoteTelemetryAV2ScanUseCase: EstimoteTelemetryAV2ScanUseCase,
        estimoteTelemetryBV0ScanUseCase: EstimoteTelemetryBV0ScanUseCase,
        estimoteTelemetryBV1ScanUseCase: EstimoteTelemetryBV1ScanUseCase,
        estimoteTelemetryBV2ScanUseCase: EstimoteTelemetryBV2ScanUseCase,
        estimoteTelemetryFullScanUseCase: EstimoteTelemetryFullScanUseCase,
        estimoteSecureScanUseCase: EstimoteSecureScanUseCase
    ): PacketProvider {
        // Arguments are passed positionally in the same order as the parameter list: iBeacon,
        // Eddystone UID, location, mesh, connectivity, nearable, UWB, mirror, the six telemetry
        // A/B V0 to V2 cases, full telemetry, then secure. Keep the parameter list and this call
        // aligned when editing. Because the provider is scoped, all consumers in one component
        // share this instance and its use cases.
        return EstimotePacketProvider(
            iBeaconScanUseCase,
            eddystoneUidScanUseCase,
            estimoteLocationScanUseCase,
            estimoteMeshScanUseCase,
            estimoteConnectivityScanUseCase,
            estimoteNearableScanUseCase,
            estimoteUwbScanUseCase,
            estimoteMirrorScanUseCase,
            estimoteTelemetryAV0ScanUseCase,
            estimoteTelemetryAV1ScanUseCase,
            estimoteTelemetryAV2ScanUseCase,
            estimoteTelemetryBV0ScanUseCase,
            estimoteTelemetryBV1ScanUseCase,
            estimoteTelemetryBV2ScanUseCase,
            estimoteTelemetryFullScanUseCase,
            estimoteSecureScanUseCase
        )

    }
}
