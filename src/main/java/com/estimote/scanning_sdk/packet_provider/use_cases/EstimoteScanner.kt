package com.estimote.scanning_sdk.packet_provider.use_cases

import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import io.reactivex.Observable

interface EstimoteScanner {
    /**
     * Each subscription runs one platform scan for the given settings until it is disposed.
     */
    fun scan(scanSettings: EstimoteScanSettings): Observable<EstimoteScanResult>
}
