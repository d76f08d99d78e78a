package com.estimote.scanning_sdk.packet_provider.recognizers

import com.estimote.scanning_sdk.common.toUnsignedInt
import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult

/**
 * Recognizes a frame of the Estimote service data, whose byte 0 holds the frame type in its low
 * nibble and the protocol version in its high nibble. [minLength] covers the bytes the frame's
 * parser reads; a null [version] accepts any.
 */
abstract class EstimoteFrameRecognizer(
    private val frameType: Int,
    private val minLength: Int,
    private val version: Int? = null
) : EstimoteScanResultRecognizer {

    override fun recognize(scanResult: EstimoteScanResult): Boolean {
        val data = scanResult.estimoteServiceData() ?: return false
        return data.size >= minLength &&
            data[0].toInt() and 0x0F == frameType &&
            (version == null || data[0].toUnsignedInt() shr 4 == version) &&
            recognizeFrame(data)
    }

    /**
     * Checks beyond byte 0, on data already known to be long enough.
     */
    protected open fun recognizeFrame(data: ByteArray) = true
}

/**
 * Telemetry frames share frame type 0x2; bits 0-1 of byte 9 tell subframe A (0) from B (1).
 */
abstract class EstimoteTelemetryRecognizer(
    private val subframe: Int,
    version: Int,
    minLength: Int
) : EstimoteFrameRecognizer(frameType = 0x2, minLength = minLength, version = version) {
    override fun recognizeFrame(data: ByteArray) = data[9].toInt() and 0x03 == subframe
}

private const val SUBFRAME_A = 0
private const val SUBFRAME_B = 1

class EstimoteTelemetryAV0Recognizer : EstimoteTelemetryRecognizer(SUBFRAME_A, version = 0, minLength = 13)
class EstimoteTelemetryAV1Recognizer : EstimoteTelemetryRecognizer(SUBFRAME_A, version = 1, minLength = 16)
class EstimoteTelemetryAV2Recognizer : EstimoteTelemetryRecognizer(SUBFRAME_A, version = 2, minLength = 16)
class EstimoteTelemetryBV0Recognizer : EstimoteTelemetryRecognizer(SUBFRAME_B, version = 0, minLength = 16)
class EstimoteTelemetryBV1Recognizer : EstimoteTelemetryRecognizer(SUBFRAME_B, version = 1, minLength = 18)

/**
 * Lets through only what the version 1 parser can read, since that parser reads these frames too.
 */
class EstimoteTelemetryBV2Recognizer : EstimoteTelemetryRecognizer(SUBFRAME_B, version = 2, minLength = 18)

class EstimoteLocationV1Recognizer : EstimoteFrameRecognizer(frameType = 0x3, minLength = 18, version = 1)
class EstimoteMeshRecognizer : EstimoteFrameRecognizer(frameType = 0x4, minLength = 9)
class EstimoteConnectivityRecognizer : EstimoteFrameRecognizer(frameType = 0x5, minLength = 17)
class EstimoteMirrorRecognizer : EstimoteFrameRecognizer(frameType = 0x6, minLength = 17)
class EstimoteUwbRecognizer : EstimoteFrameRecognizer(frameType = 0x7, minLength = 17)

/**
 * The encrypted payload after byte 0 must be at least 8 bytes.
 */
class EstimoteSecureRecognizer : EstimoteFrameRecognizer(frameType = 0x8, minLength = 9)
