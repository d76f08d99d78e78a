// Stands in for the device's Bluetooth radio, under Robolectric only: it plays advertisements
// written as text into the LE scans the code has started, as the system would hand them over.
package com.estimote.scanning_sdk.radio

import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothLeScanner.ScanParams
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Turns the Robolectric Bluetooth adapter on, so that LE scans can start, and plays input in the
 * format of PACKETS.md: `MILLIS MAC RSSI HEX` (an advertisement) or `MILLIS FAIL CODE` (the
 * running scans fail), MILLIS being the time since the previous line; `#` starts a comment.
 * An unreadable line is skipped with a message on stderr.
 */
class RadioStandIn(private val context: Context) {

    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        .also { shadowOf(it).setEnabled(true) }

    fun play(input: File) = play(input.readText())

    fun play(input: String) {
        input.lines().forEachIndexed { index, line ->
            val fields = line.substringBefore('#').trim().split(Regex("\\s+"))
            if (fields == listOf("")) return@forEachIndexed
            val heard = try {
                read(fields)
            } catch (e: RuntimeException) {
                System.err.println("radio: line ${index + 1} skipped ($e): $line")
                return@forEachIndexed
            }
            // The clock moves first, so that work due by then runs (the main looper's, which
            // includes delivering broadcasts) and the result is stamped with the new time.
            shadowOf(Looper.getMainLooper()).idleFor(heard.first, TimeUnit.MILLISECONDS)
            heard.second()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The line's delay, and what the radio does when it comes. */
    private fun read(fields: List<String>): Pair<Long, () -> Unit> {
        val millis = fields[0].toLong()
        if (fields[1] == "FAIL") {
            require(fields.size == 3)
            val code = fields[2].toInt()
            return millis to { fail(code) }
        }
        require(fields.size == 4 && fields[3].length % 2 == 0)
        val device = adapter.getRemoteDevice(fields[1])
        val rssi = fields[2].toInt()
        val bytes = fields[3].chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        return millis to {
            deliver(ScanResult(device, ScanRecord.parseFromBytes(bytes), rssi, SystemClock.elapsedRealtimeNanos()))
        }
    }

    /**
     * Each running scan, from a snapshot since callbacks may stop scans; one stopped meanwhile
     * gets nothing more.
     */
    private fun forEachActiveScan(action: (ScanParams) -> Unit) {
        val scanner = shadowOf(adapter.bluetoothLeScanner ?: return)
        scanner.activeScans.toList().forEach { if (it in scanner.activeScans) action(it) }
    }

    private fun deliver(result: ScanResult) = forEachActiveScan { scan ->
        val filters = scan.scanFilters()
        val callback = scan.scanCallback()
        when {
            !filters.isNullOrEmpty() && filters.none { it.matches(result) } -> {}
            callback == null -> send(
                scan,
                Intent()
                    .putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, arrayListOf(result))
                    .putExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            )
            (scan.scanSettings()?.reportDelayMillis ?: 0) > 0 -> callback.onBatchScanResults(mutableListOf(result))
            else -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
        }
    }

    private fun fail(code: Int) = forEachActiveScan { scan ->
        val callback = scan.scanCallback()
        if (callback != null) callback.onScanFailed(code)
        else send(scan, Intent().putExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, code))
    }

    /** As the system does: the scan's PendingIntent, filled in with the results or the error. */
    private fun send(scan: ScanParams, fillIn: Intent) = scan.pendingIntent()?.send(context, 0, fillIn)
}
