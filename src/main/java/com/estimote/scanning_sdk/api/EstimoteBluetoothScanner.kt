package com.estimote.scanning_sdk.api

import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.scanning_sdk.api.scan_launchers.SimpleBeaconScannerScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEddystoneUidScannerScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteConnectivityScannerScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteLocationScannerScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteMeshScannerScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteMirrorScannerScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteNearableScannerScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteSecureScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteTelemetryFrameAScannerScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteTelemetryFrameBScannerScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteTelemetryFullScannerScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteUwbScannerScanLauncher
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.packet_provider.PacketProvider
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
 * Implements BluetoothScanner by pairing each scan type with the one PacketProvider method that
 * yields its packets. packetProvider is a factory of Observable<PacketProvider>, and no method
 * here invokes it, so building a launcher does not by itself subscribe to anything or start a
 * scan.
 */
class EstimoteBluetoothScanner(
    private val packetProvider: () -> Observable<PacketProvider>
) : BluetoothScanner {

    /**
     * Every call builds a new launcher around a new ScanUseCase, so launchers share only the
     * factory and no per-scan state.
     */
    override fun beaconScan(): SimpleBeaconScannerScanLauncher {
        // Inside the lambda, packetProvider is the lambda's own PacketProvider argument, which
        // shadows the factory property of the same name. Renaming either side changes which one
        // the body refers to. The factory itself goes to ScanUseCase unevaluated.
        return SimpleBeaconScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: IBeaconScanSettings ->
                    packetProvider.provideIBeacon(scanSettings)
                }
            )
        )
    }

    override fun estimoteLocationScan(): SimpleEstimoteLocationScannerScanLauncher {
        return SimpleEstimoteLocationScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteLocationScanSettings ->
                    packetProvider.provideEstimoteLocation(scanSettings)
                }
            )
        )
    }

    /**
     * The settings type is the general EddystoneScanSettings. Only provideEddystoneUid restricts
     * this scan to UID packets.
     */
    override fun eddystoneUidScan(): SimpleEddystoneUidScannerScanLauncher {
        return SimpleEddystoneUidScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EddystoneScanSettings ->
                    packetProvider.provideEddystoneUid(scanSettings)
                }
            )
        )
    }

    override fun estimoteMeshScan(): SimpleEstimoteMeshScannerScanLauncher {
        return SimpleEstimoteMeshScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteMeshScanSettings ->
                    packetProvider.provideEstimoteMesh(scanSettings)
                }
            )
        )
    }

    override fun estimoteConnectivityScan(): SimpleEstimoteConnectivityScannerScanLauncher {
        return SimpleEstimoteConnectivityScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: ConnectivityScanSettings ->
                    packetProvider.provideConnectivity(scanSettings)
                }
            )
        )
    }

    override fun estimoteNearableScan(): SimpleEstimoteNearableScannerScanLauncher {
        return SimpleEstimoteNearableScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: NearableScanSettings ->
                    packetProvider.provideNearable(scanSettings)
                }
            )
        )
    }

    override fun estimoteUwbScan(): SimpleEstimoteUwbScannerScanLauncher {
        return SimpleEstimoteUwbScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: UwbScanSettings ->
                    packetProvider.provideEstimoteUwb(scanSettings)
                }
            )
        )
    }

    override fun estimoteMirrorScan(): SimpleEstimoteMirrorScannerScanLauncher {
        return SimpleEstimoteMirrorScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: MirrorScanSettings ->
                    packetProvider.provideEstimoteMirror(scanSettings)
                }
            )
        )
    }

    /**
     * Frame A, frame B and full telemetry scans all take EstimoteTelemetryScanSettings. Only the
     * PacketProvider method picked in the lambda tells them apart, so mixing up the three calls
     * would still compile.
     */
    override fun estimoteTelemetryFrameAScan(): SimpleEstimoteTelemetryFrameAScannerScanLauncher {
        return SimpleEstimoteTelemetryFrameAScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteTelemetryScanSettings ->
                    packetProvider.provideEstimoteTelemetryFrameA(scanSettings)
                }
            )
        )
    }

    /**
     * Same settings type as the frame A scan. Only provideEstimoteTelemetryFrameB makes this a
     * frame B scan.
     */
    override fun estimoteTelemetryFrameBScan(): SimpleEstimoteTelemetryFrameBScannerScanLauncher {
        return SimpleEstimoteTelemetryFrameBScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteTelemetryScanSettings ->
                    packetProvider.provideEstimoteTelemetryFrameB(scanSettings)
                }
            )
        )
    }

    /**
     * Same settings type as the frame A and frame B scans. Only provideEstimoteTelemetryFull
     * selects full telemetry.
     */
    override fun estimoteTelemetryFullScan(): SimpleEstimoteTelemetryFullScannerScanLauncher {
        return SimpleEstimoteTelemetryFullScannerScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteTelemetryScanSettings ->
                    packetProvider.provideEstimoteTelemetryFull(scanSettings)
                }
            )
        )
    }

    override fun estimoteSecureScan(): SimpleEstimoteSecureScanLauncher {
        return SimpleEstimoteSecureScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteSecureScanSettings ->
                    packetProvider.provideEstimoteSecure(scanSettings)
                }
            )
        )
    }
}
