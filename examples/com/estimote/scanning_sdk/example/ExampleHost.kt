/*
 * Runs the scanner factory under Robolectric, configured from system properties. It picks the scan
 * type, power mode, timeout and the simple or foreground-service scanner, starts the scan, plays
 * the input file through RadioStandIn, and then stops the scan. With scan=trigger it instead
 * enables the background trigger, plays the file, and prints what each matching broadcast carried.
 * Rx's computation scheduler is swapped for MainLooperScheduler, so timers follow the main
 * looper's clock. In service mode the test also does the system's work: it routes bindService to
 * the service's binder, and it creates and starts the service the plug-in asked for.
 */
package com.estimote.scanning_sdk.example

import android.app.Notification
import android.app.PendingIntent
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.scanning_sdk.api.EstimoteBluetoothScannerFactory
import com.estimote.scanning_sdk.common.toHex
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService
import com.estimote.scanning_sdk.radio.RadioStandIn
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The plug-in's host, under Robolectric, with the radio stand-in for a radio. Run it as
 * `mvn -q test -Pexample -Dscan=telemetryFull -Dinput=examples/advertisements.txt`; see the
 * README for the other properties.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns null when the property is unset and no default is passed, so each `!!` caller below
     * must pass a default.
     */
    private fun property(name: String, default: String? = null): String? = System.getProperty(name, default)

    @Test
    fun run() {
        // The radio comes first: the plug-in looks the LE scanner up once, while Bluetooth is on.
        val radio = RadioStandIn(app)
        // A relative path is resolved against the working directory of the test run.
        val input = File(property("input", "examples/advertisements.txt")!!)
        // Scan timeouts then count the radio's time rather than the wall clock.
        RxJavaPlugins.setComputationSchedulerHandler { MainLooperScheduler() }
        val factory = EstimoteBluetoothScannerFactory(app)
        // Trigger mode returns here, so no scanner or service is built and the power, timeout and
        // service properties have no effect.
        if (property("scan") == "trigger") return trigger(factory, radio, input)

        // Only the exact string "true" selects the service; any other value, or none, uses the
        // simple scanner.
        val viaService = property("service") == "true"
        // The controller is built in both modes, but only service mode binds, creates or starts
        // it.
        val service = Robolectric.buildService(PacketProviderWrapperService::class.java)
        val scanner = if (viaService) {
            // The system's part: Robolectric hands out the binder it is given when the plug-in binds.
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, PacketProviderWrapperService::class.java), service.get().onBind(Intent())
            )
            factory.getScannerWithForegroundService(Notification.Builder(app, "scan").setContentTitle("Scanning").build())
        } else {
            factory.getSimpleScanner()
        }
        // Without -Dscan this is a beacon scan; an unknown name throws IllegalArgumentException
        // before any scan starts.
        val launcher = launcherOf(scanner, property("scan", "beacon")!!)
        // Any value other than "low" or "lowLatency", a misspelling included, falls back to
        // balanced.
        when (property("power", "balanced")) {
            "low" -> launcher.withLowPowerMode()
            "lowLatency" -> launcher.withLowLatencyPowerMode()
            else -> launcher.withBalancedPowerMode()
        }
        // With the default "0" the scan runs until stop(). A positive value ends it after that
        // many milliseconds of main-looper time, without calling the error action. A non-numeric
        // value throws NumberFormatException.
        val handler = launcher
            .withOnPacketFoundAction { println(it) }
            .withOnScanErrorAction { println("error: ${it.message}") }
            .withTimeout(property("timeout", "0")!!.toLong(), TimeUnit.MILLISECONDS)
            .start()
        // The system's part: it creates the service the plug-in started, and starts it.
        if (viaService) service.withIntent(shadowOf(app).nextStartedService).create().startCommand(0, 1)

        radio.play(input)
        // Stopping disposes the subscription; if the timeout already ended the scan, disposing
        // does nothing more.
        handler.stop()
        // Unbinding comes before destroy, as the system would order them.
        if (viaService) service.unbind().destroy()
    }

    /**
     * A star projection is used because each launcher's self type differs; only methods common to
     * all launchers are called on the result.
     */
    private fun launcherOf(scanner: BluetoothScanner, scan: String): BluetoothScanner.ScanLauncher<*> = when (scan) {
        "beacon" -> scanner.beaconScan().apply {
            // The value must be in standard UUID text form, or UUID.fromString throws
            // IllegalArgumentException.
            property("uuid")?.let { withUuid(UUID.fromString(it)) }
            // toInt then toShort keeps the 16 bits, so values above 32767 wrap: 40000 becomes
            // -25536.
            property("major")?.let { withMajor(it.toInt().toShort()) }
            property("minor")?.let { withMinor(it.toInt().toShort()) }
        }
        "eddystoneUid" -> scanner.eddystoneUidScan()
        "location" -> scanner.estimoteLocationScan()
        "mesh" -> scanner.estimoteMeshScan()
        "connectivity" -> scanner.estimoteConnectivityScan()
        "nearable" -> scanner.estimoteNearableScan()
        "uwb" -> scanner.estimoteUwbScan()
        "mirror" -> scanner.estimoteMirrorScan()
        "telemetryA" -> scanner.estimoteTelemetryFrameAScan()
        "telemetryB" -> scanner.estimoteTelemetryFrameBScan()
        "telemetryFull" -> scanner.estimoteTelemetryFullScan()
        "secure" -> scanner.estimoteSecureScan()
        else -> throw IllegalArgumentException("unknown scan: $scan")
    }

    /** Prints what the background trigger's PendingIntent was sent with. */
    private fun trigger(factory: EstimoteBluetoothScannerFactory, radio: RadioStandIn, input: File) {
        val action = "com.estimote.scanning_sdk.example.TRIGGER"
        // FLAG_MUTABLE lets the system add the scan-result extras when it sends the intent, and
        // setPackage limits the broadcast to this app.
        val intent = PendingIntent.getBroadcast(
            app, 0, Intent(action).setPackage(app.packageName), PendingIntent.FLAG_MUTABLE
        )
        val trigger = factory.getBluetoothBackgroundTriggerConfigurator()
        // This does nothing when Bluetooth is off or there is no adapter, and then no broadcast is
        // printed.
        trigger.enableBackgroundTrigger(intent)
        radio.play(input)
        // Only broadcasts with this action are read. Each may carry a result list, an error code,
        // both or neither, and a missing list is skipped.
        shadowOf(app).broadcastIntents.filter { it.action == action }.forEach { sent ->
            sent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, ScanResult::class.java)
                ?.forEach { println("trigger: ${it.device.address} rssi ${it.rssi} ${it.scanRecord?.bytes?.toHex()}") }
            if (sent.hasExtra(BluetoothLeScanner.EXTRA_ERROR_CODE)) {
                println("trigger error: ${sent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0)}")
            }
        }
        // The same PendingIntent must be passed, because the scan to stop is found by it.
        trigger.disableBackgroundTrigger(intent)
    }

    /** Runs Rx's timed work on the main looper, whose clock the radio stand-in advances. */
    private class MainLooperScheduler : Scheduler() {
        private val handler = Handler(Looper.getMainLooper())

        override fun createWorker() = object : Worker() {
            private var disposed = false

            // The worker itself is the message token. This lets dispose() drop all of its pending
            // callbacks at once, while the returned Disposable removes only this runnable.
            override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                // toMillis rounds down, so a delay under 1 ms, such as 500 microseconds, posts
                // with no delay.
                handler.postDelayed(run, this, unit.toMillis(delay))
                return Disposables.fromAction { handler.removeCallbacks(run, this) }
            }

            override fun dispose() {
                disposed = true
                handler.removeCallbacksAndMessages(this)
            }

            override fun isDisposed() = disposed
        }
    }
}
