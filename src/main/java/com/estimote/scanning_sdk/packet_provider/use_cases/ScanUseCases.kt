/*
 * Declares one scan use case per packet type. Each one only fixes its result type and the
 * collaborators that PacketScanUseCase.run uses. Three of them, iBeacon, Location and Mirror,
 * require an antenna bias correction. The other eleven leave it null, so their RSSI goes to the
 * smoother uncorrected. The three telemetry A and three telemetry B variants share result types,
 * which match the frame A and frame B inputs of TelemetryMerger.merge.
 */
package com.estimote.scanning_sdk.packet_provider.use_cases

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
import com.estimote.internal_plugins_api.scanning.EstimoteUwb
import com.estimote.scanning_sdk.packet_provider.antenna_bias.AntennaBiasCorrection
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteScanResultParser
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteScanResultRecognizer
import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.RssiSmootherExpirationCache

// One class per packet type, as the Dagger graph names them; PacketScanUseCase does the work.

class IBeaconScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<Beacon>,
    rssiSmoother: RssiSmootherExpirationCache,
    antennaBiasCorrection: AntennaBiasCorrection
) : PacketScanUseCase<Beacon>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother, antennaBiasCorrection
)

/**
 * No bias correction is passed, so PacketScanUseCase's null default applies and the scanned RSSI
 * goes straight to the per-MAC smoother before parsing into EddystoneUid.
 */
class EddystoneUidScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EddystoneUid>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EddystoneUid>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * Takes a non-null bias correction. Each recognized Location result has its RSSI corrected first,
 * then smoothed by device address, then parsed.
 */
class EstimoteLocationScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteLocation>,
    rssiSmoother: RssiSmootherExpirationCache,
    antennaBiasCorrection: AntennaBiasCorrection
) : PacketScanUseCase<EstimoteLocation>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother, antennaBiasCorrection
)

/**
 * Uncorrected RSSI path. The recognizer only decides which results pass; the parser alone builds
 * the EstimoteMesh.
 */
class EstimoteMeshScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteMesh>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteMesh>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * Results the injected recognizer rejects are dropped before smoothing, so they never reach the
 * smoother; accepted ones are parsed into EstimoteConnectivity with uncorrected RSSI.
 */
class EstimoteConnectivityScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteConnectivity>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteConnectivity>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * Nearable results take the uncorrected path: recognize, smooth by MAC address, then parse into
 * EstimoteNearable.
 */
class EstimoteNearableScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteNearable>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteNearable>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * UWB results take the uncorrected path into EstimoteUwb.
 */
class EstimoteUwbScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteUwb>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteUwb>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * One of the three with bias correction. It is applied before smoothing, so the smoother works on
 * corrected values.
 */
class EstimoteMirrorScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteMirror>,
    rssiSmoother: RssiSmootherExpirationCache,
    antennaBiasCorrection: AntennaBiasCorrection
) : PacketScanUseCase<EstimoteMirror>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother, antennaBiasCorrection
)

/**
 * AV0, AV1 and AV2 differ only in what is injected. All three emit EstimoteTelemetryFrameA, the
 * frame A type that TelemetryMerger.merge accepts.
 */
class EstimoteTelemetryAV0ScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteTelemetryFrameA>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteTelemetryFrameA>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * Same types as AV0; which frames it keeps depends only on the recognizer it is given.
 */
class EstimoteTelemetryAV1ScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteTelemetryFrameA>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteTelemetryFrameA>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * Third frame A variant; like the other two, it has no bias correction.
 */
class EstimoteTelemetryAV2ScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteTelemetryFrameA>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteTelemetryFrameA>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * BV0, BV1 and BV2 all emit EstimoteTelemetryFrameB, the frame B input of TelemetryMerger.merge,
 * and differ only in their injected collaborators.
 */
class EstimoteTelemetryBV0ScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteTelemetryFrameB>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteTelemetryFrameB>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * Same types as BV0; its recognizer decides which frames it keeps.
 */
class EstimoteTelemetryBV1ScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteTelemetryFrameB>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteTelemetryFrameB>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * Third frame B variant, with uncorrected RSSI.
 */
class EstimoteTelemetryBV2ScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteTelemetryFrameB>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteTelemetryFrameB>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)

/**
 * Secure results take the uncorrected path into EstimoteSecure.
 */
class EstimoteSecureScanUseCase(
    estimoteScanner: EstimoteScanner,
    estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    estimoteScanResultParser: EstimoteScanResultParser<EstimoteSecure>,
    rssiSmoother: RssiSmootherExpirationCache
) : PacketScanUseCase<EstimoteSecure>(
    estimoteScanner, estimoteScanResultRecognizer, estimoteScanResultParser, rssiSmoother
)
