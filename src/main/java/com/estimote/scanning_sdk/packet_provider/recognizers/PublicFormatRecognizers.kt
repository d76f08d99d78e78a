package com.estimote.scanning_sdk.packet_provider.recognizers

import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult

/**
 * Accepts data that is at least [minLength] bytes long and starts with [prefix].
 */
private fun ByteArray?.startsWith(minLength: Int, vararg prefix: Int): Boolean =
    this != null && size >= minLength && prefix.indices.all { this[it] == prefix[it].toByte() }

class IBeaconRecognizer : EstimoteScanResultRecognizer {
    override fun recognize(scanResult: EstimoteScanResult) =
        scanResult.iBeaconManufacturerData().startsWith(23, 0x02, 0x15)
}

/**
 * The two reserved bytes at the end of the UID frame may be absent, so 18 bytes are enough.
 */
class EddystoneUidRecognizer : EstimoteScanResultRecognizer {
    override fun recognize(scanResult: EstimoteScanResult) =
        scanResult.eddystoneServiceData().startsWith(18, 0x00)
}

class EstimoteNearableRecognizer : EstimoteScanResultRecognizer {
    override fun recognize(scanResult: EstimoteScanResult) =
        scanResult.estimoteManufacturerData().startsWith(14, 0x01)
}
