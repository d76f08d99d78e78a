package com.estimote.scanning_sdk.api.use_cases

import com.estimote.scanning_sdk.packet_provider.PacketProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Runs one scan: subscribes to the packet provider factory and switches to the stream that scan
 * picks from each provider it emits.
 */
class ScanUseCase<SETTINGS, PACKET>(
    private val packetProvider: () -> Observable<PacketProvider>,
    private val scan: (PacketProvider, SETTINGS) -> Observable<out PACKET>
) {

    /**
     * A timeout of 0 lets the scan run until stop(). Otherwise the scan completes when the timeout
     * runs out, and onErrorOccurred is not called.
     */
    fun run(
        timeoutValue: Long,
        timeoutUnit: TimeUnit,
        settings: SETTINGS,
        onPacketFound: (PACKET) -> Unit,
        onErrorOccurred: (Throwable) -> Unit
    ): RxScanHandler {
        val packets = packetProvider().switchMap { scan(it, settings) }
        val scan = if (timeoutValue > 0) packets.takeUntil(Observable.timer(timeoutValue, timeoutUnit)) else packets
        return RxScanHandler(scan.subscribe({ onPacketFound(it) }, { onErrorOccurred(it) }))
    }
}
