package com.estimote.scanning_sdk.api.use_cases

import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import io.reactivex.disposables.Disposable

/**
 * Stopping disposes the scan's subscription, which stops the platform scan behind it.
 */
class RxScanHandler(private val disposable: Disposable) : BluetoothScanner.ScanHandler {
    override fun stop() = disposable.dispose()
}
