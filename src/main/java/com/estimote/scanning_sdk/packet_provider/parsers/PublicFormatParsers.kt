/*
 * Parses the three formats that do not come from Estimote service data, each from the data its
 * extension function picks out: iBeacon from Apple manufacturer data, Eddystone-UID from Eddystone
 * service data, and nearables from Estimote manufacturer data. Each reads fixed offsets that lie
 * within the minimum length its recognizer checks.
 */
package com.estimote.scanning_sdk.packet_provider.parsers

import com.estimote.internal_plugins_api.scanning.Beacon
import com.estimote.internal_plugins_api.scanning.EddystoneUid
import com.estimote.internal_plugins_api.scanning.EstimoteNearable
import com.estimote.scanning_sdk.common.toUnsignedInt
import com.estimote.scanning_sdk.packet_provider.recognizers.iBeaconManufacturerData
import com.estimote.scanning_sdk.packet_provider.recognizers.eddystoneServiceData
import com.estimote.scanning_sdk.packet_provider.recognizers.estimoteManufacturerData
import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult
import java.nio.ByteBuffer
import java.util.UUID

class IBeaconParser : ScanResultDataParser<Beacon>(EstimoteScanResult::iBeaconManufacturerData) {
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long): Beacon {
        // ByteBuffer reads big-endian by default, and Kotlin evaluates arguments left to right. So
        // bytes 2 to 9 become the UUID's high half and bytes 10 to 17 its low half.
        val uuidBytes = ByteBuffer.wrap(data, 2, 16)
        // Major and minor are big-endian, so 0x01, 0x2C gives 300. The recognizer's 23-byte
        // minimum covers byte 22.
        return Beacon(
            macAddress = macAddress,
            proximityUUID = UUID(uuidBytes.long, uuidBytes.long),
            major = data[18].toUnsignedInt() shl 8 or data[19].toUnsignedInt(),
            minor = data[20].toUnsignedInt() shl 8 or data[21].toUnsignedInt(),
            measuredPower = data[22].toInt(),
            rssi = rssi,
            timestamp = timestamp
        )
    }
}

class EddystoneUidParser : ScanResultDataParser<EddystoneUid>(EstimoteScanResult::eddystoneServiceData) {
    /**
     * Namespace bytes 2 to 11 give 20 hex characters and instance bytes 12 to 17 give 12. txPower,
     * byte 1, is read signed.
     */
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long) =
        EddystoneUid(macAddress, namespace = data.hexOf(2, 11), instance = data.hexOf(12, 17),
            txPower = data[1].toInt(), rssi = rssi, timestamp = timestamp)
}

class EstimoteNearableParser : ScanResultDataParser<EstimoteNearable>(EstimoteScanResult::estimoteManufacturerData) {
    override fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long): EstimoteNearable {
        // 12 bits, little-endian; shifting them to the top of the Int and back extends the sign.
        val rawTemperature = (data[12].toInt() and 0x0F) shl 8 or data[11].toUnsignedInt()
        // For example, raw 0x190 gives 400 / 16 = 25.0, while raw 0xFF0 becomes -16 after the
        // shifts, giving -1.0. isMoving comes from bit 6 of byte 13, which the 14-byte minimum
        // covers.
        return EstimoteNearable(
            macAddress = macAddress,
            identifier = data.hexOf(1, 8),
            temperature = (rawTemperature shl 20 shr 20) / 16.0,
            isMoving = data[13].toInt() and 0x40 != 0,
            rssi = rssi,
            timestamp = timestamp
        )
    }
}
