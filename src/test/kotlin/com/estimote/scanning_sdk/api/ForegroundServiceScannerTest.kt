/*
 * Runs a location scan through the foreground-service path. It checks that one advertisement
 * reaches the packet callback and that stopping the scan takes the service down. Robolectric does
 * not run the service by itself, so the test drives it in order. It registers the service's binder
 * for bindService before the scan starts. Only after start() has run does it create the service
 * with the intent the scanner started, because that intent does not exist before.
 */
package com.estimote.scanning_sdk.api

import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.estimote.scanning_sdk.dagger.Dagger
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService
import com.estimote.scanning_sdk.radio.RadioStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundServiceScannerTest {

    /**
     * The Robolectric application; its shadow records the services the scanner starts and the
     * connections it binds and unbinds.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Dagger.create keeps the first graph of the JVM, with an earlier test's Bluetooth adapter. */
    @Before
    fun dropGraph() = Dagger::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    @Test
    fun scansThroughTheForegroundServiceUntilStopped() {
        val radio = RadioStandIn(app)
        val notification = Notification.Builder(app, "scan").build()
        // buildService only prepares a controller; the service is created further down, once the
        // started intent can be attached with withIntent.
        val service = Robolectric.buildService(PacketProviderWrapperService::class.java)
        // The system's part: binding hands out the service's binder, then the started service runs.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PacketProviderWrapperService::class.java), service.get().onBind(Intent())
        )
        val found = mutableListOf<EstimoteLocation>()
        val handler = EstimoteBluetoothScannerFactory(app).getScannerWithForegroundService(notification)
            .estimoteLocationScan().withOnPacketFoundAction { found += it }.start()
        // Reading this intent also shows that start() started the service and did not only bind to
        // it.
        val started = shadowOf(app).nextStartedService
        // What onStartCommand returns tells the system how to recreate a killed service: with the
        // intent, and so the notification, handed back.
        val restartMode = service.withIntent(started).create().get().onStartCommand(started, 0, 1)
        assertEquals(Service.START_REDELIVER_INTENT, restartMode)

        // The hex is flags 020106, then Estimote service data 9AFE with frame byte 0x13, the
        // 16-byte identifier asserted below, and C4.
        radio.play("0 C1:00:00:00:00:20 -61 02010615169AFE1300112233445566778899AABBCCDDEEFFC4")

        // Checked straight after play, so this holds only if the packet reaches the callback
        // before play returns.
        assertEquals(listOf("00112233445566778899AABBCCDDEEFF"), found.map { it.deviceId })
        // assertSame rather than equals: the service must go to the foreground with the very
        // Notification object given to the factory.
        assertSame(notification, shadowOf(service.get()).lastForegroundNotification)
        handler.stop()
        // stop must unbind exactly the one connection the scanner bound.
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
        // Robolectric only calls onUnbind here; the next two checks show that the service then
        // stops itself and leaves the foreground.
        service.unbind()
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertTrue(shadowOf(service.get()).isForegroundStopped)
    }
}
