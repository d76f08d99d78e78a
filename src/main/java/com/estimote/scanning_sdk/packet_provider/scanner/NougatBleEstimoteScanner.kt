/*
 * Wraps an Android BLE scan in an RxJava stream. On subscription, two visitors turn the Estimote
 * settings into platform filters and platform scan settings, and a scan starts whose callback
 * pushes each result as an EstimoteScanResult. Disposing the subscription stops that scan.
 */
package com.estimote.scanning_sdk.packet_provider.scanner

import android.annotation.TargetApi
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build

import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor

import io.reactivex.Observable

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class NougatBleEstimoteScanner(
    private val bluetoothLeScanner: BluetoothLeScanner,
    private val scanSettingsTransformer: ScanSettingsVisitor<ScanSettings>,
    private val scanFiltersTransformer: ScanSettingsVisitor<List<ScanFilter>>
) :
    EstimoteScanner {

    @TargetApi(Build.VERSION_CODES.N)
    override fun scan(scanSettings: EstimoteScanSettings): Observable<EstimoteScanResult> {
        // Cold stream: each subscriber gets its own callback object and its own startScan call.
        return Observable.create<EstimoteScanResult> { emitter ->

            val scanCallback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    emitter.onNext(result.toEstimoteScanResult())
                }

                override fun onBatchScanResults(results: MutableList<ScanResult>) {
                    results.forEach {
                        emitter.onNext(it.toEstimoteScanResult())
                    }
                }

                // Failure ends the stream with an error carrying the platform's integer code, and
                // no further results reach the subscriber.
                override fun onScanFailed(errorCode: Int) {
                    emitter.onError(Exception("Bluetooth Low Energy scan failed with error code: $errorCode"))
                }
            }

            // Registered before the scan starts, so a dispose at any later point stops the scan
            // that uses this same callback object.
            emitter.setCancellable {
                bluetoothLeScanner.stopScan(scanCallback)
            }

            bluetoothLeScanner.startScan(
                scanSettings.accept(scanFiltersTransformer),
                scanSettings.accept(scanSettingsTransformer),
                scanCallback
            )
        }
    }

    /**
     * Copies only the device, signal strength, nanosecond timestamp and raw scan record from the
     * platform result.
     */
    private fun ScanResult.toEstimoteScanResult() = EstimoteScanResult(device, rssi, timestampNanos, scanRecord)
}
