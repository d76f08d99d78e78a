/*
 * Decodes the two telemetry subframes from fixed byte positions. In each base class, parse reads
 * the fields every version has and calls protected hooks for the rest. Subclasses override only
 * those hooks, so each version's parser keeps everything its parent reads.
 */
package com.estimote.scanning_sdk.packet_provider.parsers

import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameA
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameB
import com.estimote.scanning_sdk.common.toUnsignedInt
import kotlin.math.pow

/**
 * Each later version adds fields to the frame of the one before; a field a version lacks is null.
 */
open class EstimoteTelemetryAV0Parser : EstimoteFrameParser<EstimoteTelemetryFrameA>() {
    /**
     * Acceleration bytes are signed and scaled by 2/127: 127 gives 2.0 and -64 gives about -1.01.
     * The version 0 recognizer's 13-byte minimum covers byte 12.
     */
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long) = EstimoteTelemetryFrameA(
        macAddress = macAddress,
        shortId = data.hexOf(1, 8),
        accelerationX = data[10] * 2.0 / 127,
        accelerationY = data[11] * 2.0 / 127,
        accelerationZ = data[12] * 2.0 / 127,
        isMoving = isMoving(data),
        gpio = gpio(data),
        rssi = rssi,
        timestamp = timestamp
    )

    protected open fun isMoving(data: ByteArray): Boolean? = null

    protected open fun gpio(data: ByteArray): Int? = null
}

open class EstimoteTelemetryAV1Parser : EstimoteTelemetryAV0Parser() {
    /**
     * Bit 0 of byte 15, so 0xA1 gives true. The 16-byte minimum of the version 1 and 2 recognizers
     * covers byte 15.
     */
    override fun isMoving(data: ByteArray): Boolean? = data[15].toInt() and 0x01 != 0
}

class EstimoteTelemetryAV2Parser : EstimoteTelemetryAV1Parser() {
    /**
     * The high nibble of byte 15, read unsigned so the shift brings in zeros: 0xA1 gives 10.
     */
    override fun gpio(data: ByteArray): Int? = data[15].toUnsignedInt() shr 4
}

open class EstimoteTelemetryBV0Parser : EstimoteFrameParser<EstimoteTelemetryFrameB>() {
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long): EstimoteTelemetryFrameB {
        val light = data[13].toUnsignedInt()
        // Light uses the high nibble as a power of 2 and the low nibble as a multiplier, then
        // multiplies by 0.72, so 0x35 gives 8 * 5 * 0.72 = 28.8. For temperature, byte 15 0xFF and
        // byte 14 0x80 give -128 / 256 = -0.5. The magnetic bytes are signed, so /128.0 ranges
        // from -1.0 to about 0.99.
        return EstimoteTelemetryFrameB(
            macAddress = macAddress,
            shortId = data.hexOf(1, 8),
            magneticFieldX = data[10] / 128.0,
            magneticFieldY = data[11] / 128.0,
            magneticFieldZ = data[12] / 128.0,
            ambientLightLux = 2.0.pow(light shr 4) * (light and 0x0F) * 0.72,
            // Signed, little-endian: the high byte keeps its sign.
            temperature = (data[15].toInt() shl 8 or data[14].toUnsignedInt()) / 256.0,
            batteryVoltage = batteryVoltage(data),
            rssi = rssi,
            timestamp = timestamp
        )
    }

    protected open fun batteryVoltage(data: ByteArray): Int? = null
}

/**
 * Also reads version 2 frames, which share this layout.
 */
class EstimoteTelemetryBV1Parser : EstimoteTelemetryBV0Parser() {
    /**
     * Unsigned 16 bits, little-endian: byte 17 0x0B and byte 16 0xB8 give 3000. The 18-byte
     * minimum covers byte 17.
     */
    override fun batteryVoltage(data: ByteArray): Int? = data[17].toUnsignedInt() shl 8 or data[16].toUnsignedInt()
}
