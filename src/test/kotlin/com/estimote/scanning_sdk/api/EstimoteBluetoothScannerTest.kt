/*
 * Each test plays raw advertisements and checks what the scan's callback received. Most tests play
 * the wanted packet beside one of another type and call single(), so the other type must be
 * dropped on the way. The last tests cover iBeacon identity filters, stopping, timeout and scan
 * failure.
 */
package com.estimote.scanning_sdk.api

import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.internal_plugins_api.scanning.BluetoothScanner.ScanLauncher
import com.estimote.scanning_sdk.dagger.Dagger
import com.estimote.scanning_sdk.radio.RadioStandIn
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The twelve scans as the host runs them: through the factory's scanner, fed by the radio stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EstimoteBluetoothScannerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var radio: RadioStandIn
    private lateinit var scanner: BluetoothScanner

    /** Dagger.create keeps the first graph of the JVM, with an earlier test's Bluetooth adapter. */
    @Before
    fun buildGraph() {
        // Cleared before the factory is built, so getSimpleScanner gets a graph over this test's
        // adapter.
        Dagger::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        radio = RadioStandIn(app)
        scanner = EstimoteBluetoothScannerFactory(app).getSimpleScanner()
    }

    /**
     * Undoes the computation scheduler handler set by the timeout test, so later tests get real
     * schedulers.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * Plays each advertisement as its own line with the same leading 100, MAC address and RSSI. It
     * reads the list right after play, so it expects delivery during play, and it stops the scan
     * before returning.
     */
    private fun <T> found(launcher: ScanLauncher<T>, vararg advertisements: String): List<T> {
        val packets = mutableListOf<T>()
        val handler = launcher.withOnPacketFoundAction { packets += it }.start()
        radio.play(advertisements.joinToString("\n") { "100 00:11:22:33:44:55 -60 $it" })
        handler.stop()
        return packets
    }

    @Test
    fun iBeaconScanFindsBeacons() {
        val beacon = found(scanner.beaconScan(), IBEACON).single()
        assertEquals(UUID.fromString("11223344-5566-7788-9900-aabbccddeeff"), beacon.proximityUUID)
        // The RSSI of -60 is the one written by found(); measuredPower is read from the
        // advertisement.
        assertEquals(listOf(0x0102, 0x0304, -59, -60), listOf(beacon.major, beacon.minor, beacon.measuredPower, beacon.rssi))
        assertEquals("00:11:22:33:44:55", beacon.macAddress)
    }

    @Test
    fun eddystoneUidScanFindsUidFrames() {
        val uid = found(scanner.eddystoneUidScan(), EDDYSTONE_UID, IBEACON).single()
        assertEquals(listOf("00112233445566778899", "AABBCCDDEEFF", -20), listOf(uid.namespace, uid.instance, uid.txPower))
    }

    @Test
    fun locationScanFindsLocationPackets() {
        val location = found(scanner.estimoteLocationScan(), LOCATION, MESH).single()
        assertEquals("0102030405060708090A0B0C0D0E0F10", location.deviceId)
        assertEquals(-63, location.measuredPower)
    }

    @Test
    fun meshScanFindsMeshPackets() =
        assertEquals("1122334455667788", found(scanner.estimoteMeshScan(), MESH, LOCATION).single().shortId)

    @Test
    fun connectivityScanFindsConnectivityPackets() =
        assertEquals(DEVICE_ID, found(scanner.estimoteConnectivityScan(), CONNECTIVITY, MIRROR).single().deviceId)

    @Test
    fun mirrorScanFindsMirrorPackets() =
        assertEquals(DEVICE_ID, found(scanner.estimoteMirrorScan(), MIRROR, UWB).single().deviceId)

    @Test
    fun uwbScanFindsUwbPackets() =
        assertEquals(DEVICE_ID, found(scanner.estimoteUwbScan(), UWB, MIRROR).single().deviceId)

    @Test
    fun secureScanFindsSecurePackets() =
        assertEquals("DEADBEEF00112233", found(scanner.estimoteSecureScan(), SECURE, MESH).single().payload)

    @Test
    fun nearableScanFindsNearables() {
        val nearable = found(scanner.estimoteNearableScan(), NEARABLE, IBEACON).single()
        assertEquals("1122334455667788", nearable.identifier)
        assertEquals(24.0, nearable.temperature, 0.0)
        assertTrue(nearable.isMoving)
    }

    @Test
    fun telemetryFrameAScanFindsFrameA() {
        val frame = found(scanner.estimoteTelemetryFrameAScan(), TELEMETRY_A, TELEMETRY_B).single()
        assertEquals(listOf(2.0, -2.0, 0.0), listOf(frame.accelerationX, frame.accelerationY, frame.accelerationZ))
        assertEquals(listOf(true, 10), listOf(frame.isMoving, frame.gpio))
    }

    @Test
    fun telemetryFrameBScanFindsFrameB() {
        val frame = found(scanner.estimoteTelemetryFrameBScan(), TELEMETRY_B, TELEMETRY_A).single()
        assertEquals(listOf(0.5, -0.5, 2.88, 1.5), listOf(frame.magneticFieldX, frame.magneticFieldY, frame.ambientLightLux, frame.temperature))
        assertEquals(3000, frame.batteryVoltage)
    }

    @Test
    fun telemetryFullScanJoinsFramesOfOneDevice() {
        // Both frames share one short id. Frame A is stored and nothing is emitted; frame B then
        // finds it, so exactly one full record appears, with acceleration from A and temperature
        // and battery from B.
        val full = found(scanner.estimoteTelemetryFullScan(), TELEMETRY_A, TELEMETRY_B).single()
        assertEquals(listOf("AABBCCDDEEFF0011", 2.0, 1.5, 3000), listOf(full.shortId, full.accelerationX, full.temperature, full.batteryVoltage))
    }

    @Test
    fun iBeaconScanKeepsOnlyTheRequestedIdentity() {
        // other differs from IBEACON only in the replaced text. Major and minor together keep one
        // of the two; the uuid alone keeps both, since unset parts match anything; a random uuid
        // keeps neither.
        val other = IBEACON.replace("01020304C5", "01020305C5")
        assertEquals(1, found(scanner.beaconScan().withMajor(0x0102).withMinor(0x0304), IBEACON, other).size)
        assertEquals(2, found(scanner.beaconScan().withUuid(UUID.fromString("11223344-5566-7788-9900-aabbccddeeff")), IBEACON, other).size)
        assertEquals(0, found(scanner.beaconScan().withUuid(UUID.randomUUID()), IBEACON, other).size)
    }

    @Test
    fun stoppedScanFindsNothingMore() {
        val packets = mutableListOf<Any>()
        // Stopped before anything is played, so the later packet must not reach the callback.
        scanner.estimoteMeshScan().withOnPacketFoundAction { packets += it }.start().stop()
        radio.play("100 00:11:22:33:44:55 -60 $MESH")
        assertTrue(packets.isEmpty())
    }

    @Test
    fun timeoutEndsTheScanWithoutError() {
        val clock = TestScheduler()
        // withTimeout is expected to time on the computation scheduler; routing that scheduler to
        // a TestScheduler lets advanceTimeBy end the scan without waiting.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val packets = mutableListOf<Any>()
        val errors = mutableListOf<Throwable>()
        scanner.estimoteMeshScan().withTimeout(1, TimeUnit.SECONDS)
            .withOnPacketFoundAction { packets += it }.withOnScanErrorAction { errors += it }.start()
        radio.play("100 00:11:22:33:44:55 -60 $MESH")
        // After one virtual second the scan has ended, so the second play adds nothing, and the
        // timeout must not surface as an error.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        radio.play("100 00:11:22:33:44:55 -60 $MESH")
        assertEquals(1, packets.size)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun failingScanReachesTheErrorAction() {
        val errors = mutableListOf<Throwable>()
        scanner.estimoteMeshScan().withOnScanErrorAction { errors += it }.start()
        // This line asks radio for a scan failure, and its code 2 must end the error message.
        radio.play("0 FAIL 2")
        assertTrue(errors.single().message!!.endsWith("error code: 2"))
    }

    private companion object {
        /**
         * CONNECTIVITY, MIRROR and UWB embed DEVICE_ID, which their tests expect back as deviceId;
         * each constant is one raw advertisement in hex.
         */
        const val DEVICE_ID = "0102030405060708090A0B0C0D0E0F10"
        const val IBEACON = "0201061AFF4C00021511223344556677889900AABBCCDDEEFF01020304C5"
        const val EDDYSTONE_UID = "0201060303AAFE1716AAFE00EC00112233445566778899AABBCCDDEEFF0000"
        const val LOCATION = "02010615169AFE130102030405060708090A0B0C0D0E0F10C1"
        const val MESH = "0201060C169AFE041122334455667788"
        const val CONNECTIVITY = "02010603039AFE14169AFE05${DEVICE_ID}"
        const val MIRROR = "02010614169AFE06${DEVICE_ID}"
        const val UWB = "02010614169AFE07${DEVICE_ID}"
        const val SECURE = "0201060C169AFE08DEADBEEF00112233"
        const val TELEMETRY_A = "02010618169AFE22AABBCCDDEEFF0011007F81000000A10000000000"
        const val TELEMETRY_B = "02010617169AFE12AABBCCDDEEFF00110140C000218001B80B0000"
        const val NEARABLE = "02010617FF5D010111223344556677880000800140000000000000"
    }
}
