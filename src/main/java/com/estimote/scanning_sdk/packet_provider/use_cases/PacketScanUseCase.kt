package com.estimote.scanning_sdk.packet_provider.use_cases

import com.estimote.scanning_sdk.packet_provider.antenna_bias.AntennaBiasCorrection
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteScanResultParser
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteScanResultRecognizer
import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.RssiSmootherExpirationCache
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import io.reactivex.Observable

/**
 * Scans for one packet type: keeps the results the recognizer accepts, corrects their RSSI when an
 * antenna bias correction is given, smooths it per MAC address and parses them.
 */
abstract class PacketScanUseCase<T>(
    private val estimoteScanner: EstimoteScanner,
    private val estimoteScanResultRecognizer: EstimoteScanResultRecognizer,
    private val estimoteScanResultParser: EstimoteScanResultParser<T>,
    private val rssiSmoother: RssiSmootherExpirationCache,
    private val antennaBiasCorrection: AntennaBiasCorrection? = null
) {

    fun run(scanSettings: EstimoteScanSettings): Observable<T> =
        estimoteScanner.scan(scanSettings)
            .filter { estimoteScanResultRecognizer.recognize(it) }
            .map { scanResult ->
                val rssi = antennaBiasCorrection?.correct(scanResult.rssi) ?: scanResult.rssi
                val smoothedRssi = rssiSmoother.smooth(scanResult.device.address, rssi)
                estimoteScanResultParser.parse(scanResult.copy(rssi = smoothedRssi))
            }
}
