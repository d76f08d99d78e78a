/*
 * Builds a scan launcher for each supported packet kind, one per BluetoothScanner method. Every
 * method pairs the same packetProvider factory, a function yielding an Observable of
 * PacketProvider, with a lambda that chooses which PacketProvider method to call for that kind and
 * passes the caller's settings into it. That pair becomes a ScanUseCase, which the matching
 * Simple…ScanLauncher wraps. The factory is only stored and passed on here, never invoked, so
 * creating a launcher does not itself call it.
 */
package com.estimote.scanning_sdk.api

import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.scanning_sdk.api.scan_launchers.SimpleBeaconScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEddystoneUidScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteConnectivityScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteLocationScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteMeshScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteMirrorScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteNearableScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteSecureScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteTelemetryFrameAScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteTelemetryFrameBScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteTelemetryFullScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteUwbScanLauncher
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
 * One scanner instance shares its single constructor argument with every launcher it builds. That
 * argument is a function rather than a ready PacketProvider, so it runs only when the code it is
 * handed to calls it.
 */
internal class EstimoteBluetoothScanner(
    private val packetProvider: () -> Observable<PacketProvider>
) : BluetoothScanner {

    /**
     * Each call builds a fresh launcher and ScanUseCase and caches nothing, so two calls return
     * independent objects that share only packetProvider.
     */
    override fun beaconScan(): SimpleBeaconScanLauncher {
        // Inside the lambda below, the parameter named packetProvider shadows the constructor
        // property. The call therefore goes to the PacketProvider instance handed to the lambda,
        // not to the factory function.
        return SimpleBeaconScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: IBeaconScanSettings ->
                    packetProvider.provideIBeacon(scanSettings)
                }
            )
        )
    }

    /**
     * The settings type in the lambda fixes which configuration this launcher accepts. Here
     * EstimoteLocationScanSettings flows unchanged into provideEstimoteLocation.
     */
    override fun estimoteLocationScan(): SimpleEstimoteLocationScanLauncher {
        return SimpleEstimoteLocationScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteLocationScanSettings ->
                    packetProvider.provideEstimoteLocation(scanSettings)
                }
            )
        )
    }

    /**
     * This method has the same shape as beaconScan, and only the settings type and the chosen
     * provide method differ. Supporting another packet kind means adding a method like this with
     * its own launcher type.
     */
    override fun eddystoneUidScan(): SimpleEddystoneUidScanLauncher {
        return SimpleEddystoneUidScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EddystoneScanSettings ->
                    packetProvider.provideEddystoneUid(scanSettings)
                }
            )
        )
    }

    override fun estimoteMeshScan(): SimpleEstimoteMeshScanLauncher {
        return SimpleEstimoteMeshScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteMeshScanSettings ->
                    packetProvider.provideEstimoteMesh(scanSettings)
                }
            )
        )
    }

    /**
     * Connectivity scanning uses ConnectivityScanSettings and provideConnectivity, following the
     * same wrap-and-delegate pattern.
     */
    override fun estimoteConnectivityScan(): SimpleEstimoteConnectivityScanLauncher {
        return SimpleEstimoteConnectivityScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: ConnectivityScanSettings ->
                    packetProvider.provideConnectivity(scanSettings)
                }
            )
        )
    }

    override fun estimoteNearableScan(): SimpleEstimoteNearableScanLauncher {
        return SimpleEstimoteNearableScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: NearableScanSettings ->
                    packetProvider.provideNearable(scanSettings)
                }
            )
        )
    }

    override fun estimoteUwbScan(): SimpleEstimoteUwbScanLauncher {
        return SimpleEstimoteUwbScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: UwbScanSettings ->
                    packetProvider.provideEstimoteUwb(scanSettings)
                }
            )
        )
    }

    override fun estimoteMirrorScan(): SimpleEstimoteMirrorScanLauncher {
        return SimpleEstimoteMirrorScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: MirrorScanSettings ->
                    packetProvider.provideEstimoteMirror(scanSettings)
                }
            )
        )
    }

    /**
     * Frame A, frame B and full telemetry all take EstimoteTelemetryScanSettings. Only the chosen
     * provide method separates them, so one settings object fits any of the three launchers.
     */
    override fun estimoteTelemetryFrameAScan(): SimpleEstimoteTelemetryFrameAScanLauncher {
        return SimpleEstimoteTelemetryFrameAScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteTelemetryScanSettings ->
                    packetProvider.provideEstimoteTelemetryFrameA(scanSettings)
                }
            )
        )
    }

    override fun estimoteTelemetryFrameBScan(): SimpleEstimoteTelemetryFrameBScanLauncher {
        return SimpleEstimoteTelemetryFrameBScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteTelemetryScanSettings ->
                    packetProvider.provideEstimoteTelemetryFrameB(scanSettings)
                }
            )
        )
    }

    /**
     * Full telemetry uses the same settings type as the separate frames but calls
     * provideEstimoteTelemetryFull instead.
     */
    override fun estimoteTelemetryFullScan(): SimpleEstimoteTelemetryFullScanLauncher {
        return SimpleEstimoteTelemetryFullScanLauncher(
            ScanUseCase(
                packetProvider,
                { packetProvider: PacketProvider, scanSettings: EstimoteTelemetryScanSettings ->
                    packetProvider.provideEstimoteTelemetryFull(scanSettings)
                }
            )
        )
    }

    /**
     * Like every other method here, this returns a new launcher per call, with
     * EstimoteSecureScanSettings passed straight through to provideEstimoteSecure.
     */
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
