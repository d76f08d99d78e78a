/*
 * Turns Estimote service data into packet objects, one parser per frame type. Each reads fixed
 * byte positions after byte 0 and converts byte runs to hex strings with hexOf. The matching
 * recognizer checks the length first, and its minimum covers the highest index each parser here
 * reads.
 */
package com.estimote.scanning_sdk.packet_provider.parsers

import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.estimote.internal_plugins_api.scanning.EstimoteMesh
import com.estimote.internal_plugins_api.scanning.EstimoteMirror
import com.estimote.internal_plugins_api.scanning.EstimoteSecure
import com.estimote.internal_plugins_api.scanning.EstimoteUwb
import com.estimote.scanning_sdk.packet_provider.recognizers.estimoteServiceData
import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult

/**
 * Reads the Estimote service data; byte 0 (frame type and version) is left to the recognizer.
 */
abstract class EstimoteFrameParser<out T> : ScanResultDataParser<T>(EstimoteScanResult::estimoteServiceData)

class EstimoteLocationV1Parser : EstimoteFrameParser<EstimoteLocation>() {
    /**
     * Bytes 1 to 16 give 16 bytes, which is 32 hex characters. Byte 17 is read signed, so 0xC5
     * becomes -59. The version 1 recognizer requires 18 bytes, which covers byte 17.
     */
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long) =
        EstimoteLocation(macAddress, deviceId = data.hexOf(1, 16), measuredPower = data[17].toInt(), rssi = rssi,
            timestamp = timestamp)
}

class EstimoteMeshParser : EstimoteFrameParser<EstimoteMesh>() {
    /**
     * Bytes 1 to 8 give 16 hex characters, and the recognizer's 9-byte minimum covers byte 8.
     */
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long) =
        EstimoteMesh(macAddress, data.hexOf(1, 8), rssi, timestamp)
}

class EstimoteConnectivityParser : EstimoteFrameParser<EstimoteConnectivity>() {
    /**
     * Connectivity, mirror and UWB frames share this layout: a 16-byte identifier after byte 0, 17
     * bytes in all, which is the minimum their recognizers ask for.
     */
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long) =
        EstimoteConnectivity(macAddress, data.hexOf(1, 16), rssi, timestamp)
}

class EstimoteMirrorParser : EstimoteFrameParser<EstimoteMirror>() {
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long) =
        EstimoteMirror(macAddress, data.hexOf(1, 16), rssi, timestamp)
}

class EstimoteUwbParser : EstimoteFrameParser<EstimoteUwb>() {
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long) =
        EstimoteUwb(macAddress, data.hexOf(1, 16), rssi, timestamp)
}

/**
 * The payload stays encrypted; it is passed on as hex.
 */
class EstimoteSecureParser : EstimoteFrameParser<EstimoteSecure>() {
    /**
     * lastIndex makes the range run to the end, so the hex length follows the frame. A 9-byte
     * frame, the shortest the recognizer accepts, gives 16 hex characters.
     */
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long) =
        EstimoteSecure(macAddress, data.hexOf(1, data.lastIndex), rssi, timestamp)
}
