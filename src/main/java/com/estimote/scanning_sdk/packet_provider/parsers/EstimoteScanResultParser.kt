package com.estimote.scanning_sdk.packet_provider.parsers

import com.estimote.scanning_sdk.common.toHex
import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult

/**
 * Reads one packet type from a scan result that its recognizer has accepted; on any other result
 * it may throw.
 */
interface EstimoteScanResultParser<out T> {
    fun parse(scanResult: EstimoteScanResult): T
}

/**
 * Hands the packet's data, picked out of the scan result by [dataOf], to [parse] together with
 * the fields every packet takes from the scan result.
 */
abstract class ScanResultDataParser<out T>(
    private val dataOf: (EstimoteScanResult) -> ByteArray?
) : EstimoteScanResultParser<T> {

    override fun parse(scanResult: EstimoteScanResult): T =
        parse(dataOf(scanResult)!!, scanResult.device.address, scanResult.rssi, scanResult.timestampNanos)

    protected abstract fun parse(data: ByteArray, macAddress: String, rssi: Int, timestamp: Long): T
}

/**
 * The bytes from [from] to [to], both included, as upper-case hex.
 */
internal fun ByteArray.hexOf(from: Int, to: Int): String = copyOfRange(from, to + 1).toHex()
