/*
 * Adapts an Android BluetoothLeScanner into an RxJava Observable of EstimoteScanResult. Each
 * subscription builds its own ScanCallback, registers a cancellable that stops the scan for that
 * same callback, and then starts scanning. The filters and ScanSettings come from passing the
 * EstimoteScanSettings to the two injected visitors. Single and batched results are emitted one at
 * a time, and a reported failure ends the stream with an error. An IllegalStateException from
 * starting or stopping is only logged, so the stream then neither emits nor fails.
 */
package com.estimote.scanning_sdk.packet_provider.scanner

import android.annotation.TargetApi
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build
import android.util.Log
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor
import io.reactivex.Observable

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PostLollipopEstimoteScanner(
    private val bluetoothLeScanner: BluetoothLeScanner,
    private val scanSettingsTransformer: ScanSettingsVisitor<ScanSettings>,
    private val scanFiltersTransformer: ScanSettingsVisitor<List<ScanFilter>>,
) : EstimoteScanner {

    @TargetApi(Build.VERSION_CODES.N)
    override fun scan(scanSettings: EstimoteScanSettings): Observable<EstimoteScanResult> =
        Observable.create { emitter ->
            val callback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    emitter.onNext(result.toEstimoteScanResult())
                }

                override fun onBatchScanResults(results: MutableList<ScanResult>) {
                    results.forEach { emitter.onNext(it.toEstimoteScanResult()) }
                }

                override fun onScanFailed(errorCode: Int) {
                    emitter.onError(Exception("Bluetooth Low Energy scan failed with error code: $errorCode"))
                }
            }

            // Registered before startScan so that disposing at any later point reaches stopScan.
            // The same callback object must be passed, because Android uses it to identify which
            // scan to stop.
            emitter.setCancellable {
                catchBluetoothErrors(
                    message = "Unable to stop scan while Bluetooth Adapter is not turned ON (Bluetooth is probably disabled)",
                ) { bluetoothLeScanner.stopScan(callback) }
            }

            catchBluetoothErrors(
                message = "Unable to start scan while Bluetooth Adapter is not turned ON (Bluetooth is probably disabled)"
            ) {
                bluetoothLeScanner.startScan(
                    scanSettings.accept(scanFiltersTransformer),
                    scanSettings.accept(scanSettingsTransformer),
                    callback
                )
            }
        }

    /**
     * Keeps only device, rssi, timestampNanos and scanRecord from the platform result.
     */
    private fun ScanResult.toEstimoteScanResult() =
        EstimoteScanResult(device, rssi, timestampNanos, scanRecord)

    private inline fun catchBluetoothErrors(
        message: String,
        action: () -> Unit,
    ) {
        try {
            action()
        } catch (exception: IllegalStateException) {
            Log.w("EstimoteProximitySDK", message)
        }
    }
}
