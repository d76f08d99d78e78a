/*
 * Checks the background trigger end to end. Enabling it registers one low-power platform scan that
 * delivers results to a pending intent, and played advertisements reach that intent as broadcasts.
 * Disabling it removes the scan, and without an LE scanner, enabling registers nothing.
 */
package com.estimote.scanning_sdk.api

import android.app.PendingIntent
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import com.estimote.scanning_sdk.dagger.Dagger
import com.estimote.scanning_sdk.radio.RadioStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EstimoteBluetoothBackgroundTriggerConfiguratorTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Mutable so that results can be added as the EXTRA_LIST_SCAN_RESULT extra the test reads
     * back; setPackage makes the broadcast explicit.
     */
    private val pendingIntent = PendingIntent.getBroadcast(
        app, 0, Intent("trigger").setPackage(app.packageName), PendingIntent.FLAG_MUTABLE
    )

    /** Dagger.create keeps the first graph of the JVM, with an earlier test's Bluetooth adapter. */
    @Before
    fun dropGraph() = Dagger::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    @Test
    fun triggersOnLocationPacketsUntilDisabled() {
        val radio = RadioStandIn(app)
        val trigger = EstimoteBluetoothScannerFactory(app).getBluetoothBackgroundTriggerConfigurator()
        val scanner = shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter.bluetoothLeScanner)

        trigger.enableBackgroundTrigger(pendingIntent)
        // single() also asserts that exactly one scan was registered.
        val scan = scanner.activeScans.single()
        assertSame(pendingIntent, scan.pendingIntent())
        assertEquals(ScanSettings.SCAN_MODE_LOW_POWER, scan.scanSettings()?.scanMode)

        radio.play(
            """
            0 C1:00:00:00:00:20 -61 02010615169AFE1300112233445566778899AABBCCDDEEFFC4
            100 C1:00:00:00:00:01 -62 0201061AFF4C00021511223344556677889900AABBCCDDEEFF00010002C5
            """.trimIndent()
        )
        // Gathers the result lists of every broadcast sent; orEmpty covers any intent without the
        // extra.
        val delivered = shadowOf(app).broadcastIntents.flatMap {
            it.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, ScanResult::class.java).orEmpty()
        }
        // Only the first advertisement's address is expected; the second one, from another
        // address, must not reach the intent.
        assertEquals(listOf("C1:00:00:00:00:20"), delivered.map { it.device.address })

        trigger.disableBackgroundTrigger(pendingIntent)
        // Disabling with the same pending intent must leave no active scan.
        assertTrue(scanner.activeScans.isEmpty())
    }

    @Test
    fun doesNothingWithoutAnLeScanner() {
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        // With the adapter off and BLE scanning not always available, the adapter is expected to
        // offer no LE scanner.
        shadowOf(adapter).setEnabled(false)
        shadowOf(adapter).setBleScanAlwaysAvailable(false)

        EstimoteBluetoothScannerFactory(app).getBluetoothBackgroundTriggerConfigurator().enableBackgroundTrigger(pendingIntent)

        // Restored only so that bluetoothLeScanner can be fetched for the check below.
        shadowOf(adapter).setBleScanAlwaysAvailable(true)
        assertTrue(shadowOf(adapter.bluetoothLeScanner).activeScans.isEmpty())
    }
}
