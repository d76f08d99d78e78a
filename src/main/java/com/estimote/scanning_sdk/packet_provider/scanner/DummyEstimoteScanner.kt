package com.estimote.scanning_sdk.packet_provider.scanner

import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import io.reactivex.Observable

/**
 * [EstimoteScanner] implementation that does nothing. Its scan completes without emitting any results.
 */
internal class DummyEstimoteScanner : EstimoteScanner {
    /**
     * The settings are never read, so any value gives the same empty scan.
     */
    override fun scan(
        scanSettings: EstimoteScanSettings
    ): Observable<EstimoteScanResult> {
        // Each subscriber gets onComplete immediately, never onError.
        return Observable.empty()
    }
}
