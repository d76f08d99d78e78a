/*
 * Builds advertisements as hex from AD structures for the recognizer and parser tests. scanResult
 * parses the hex with the platform ScanRecord and wraps it in an EstimoteScanResult.
 */
package com.estimote.scanning_sdk.packet_provider.recognizers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import com.estimote.scanning_sdk.common.hexStringToByteArray
import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult

/** One AD structure: length, [type], then [payloadHex]. */
private fun adStructure(type: Int, payloadHex: String) = "%02X%02X".format(payloadHex.length / 2 + 1, type) + payloadHex

/**
 * Type 0x16 is service data, and 9AFE is the 16-bit UUID 0xFE9A in little-endian order. For
 * example, "04" plus 8 id bytes makes an 11-byte payload, so the structure starts 0C16.
 */
fun estimoteServiceData(dataHex: String) = adStructure(0x16, "9AFE$dataHex")

/**
 * The same service-data layout under UUID 0xFEAA.
 */
fun eddystoneServiceData(dataHex: String) = adStructure(0x16, "AAFE$dataHex")

/** Manufacturer data; [companyIdLe] is the company id little-endian, as the air carries it. */
fun manufacturerData(companyIdLe: String, dataHex: String) = adStructure(0xFF, companyIdLe + dataHex)

/**
 * Prepends the flags structure 020106 to every advertisement. The device comes from the default
 * Bluetooth adapter, so callers need the Robolectric runner.
 */
fun scanResult(advertisementHex: String, mac: String = "00:11:22:33:44:55", rssi: Int = -60, timestampNanos: Long = 0L) =
    EstimoteScanResult(
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac),
        rssi,
        timestampNanos,
        ScanRecord.parseFromBytes(("020106" + advertisementHex).hexStringToByteArray())
    )
