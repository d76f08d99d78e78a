/*
 * Feeds hand-built advertisements from the ScanResults helpers to each parser and compares the
 * whole parsed record. A single assertion therefore covers the payload fields and the mac, RSSI
 * and timestamp passed through. The parse extension fixes mac, RSSI -70 and time 123 for every
 * call, which is why every expected record ends with -70 and 123L. The versioned telemetry parsers
 * read the same bytes and differ only in which optional fields they fill.
 */
package com.estimote.scanning_sdk.packet_provider.parsers

import com.estimote.internal_plugins_api.scanning.Beacon
import com.estimote.internal_plugins_api.scanning.EddystoneUid
import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.estimote.internal_plugins_api.scanning.EstimoteMesh
import com.estimote.internal_plugins_api.scanning.EstimoteMirror
import com.estimote.internal_plugins_api.scanning.EstimoteNearable
import com.estimote.internal_plugins_api.scanning.EstimoteSecure
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameA
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameB
import com.estimote.internal_plugins_api.scanning.EstimoteUwb
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteTelemetryBV2Recognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.eddystoneServiceData
import com.estimote.scanning_sdk.packet_provider.recognizers.estimoteServiceData
import com.estimote.scanning_sdk.packet_provider.recognizers.manufacturerData
import com.estimote.scanning_sdk.packet_provider.recognizers.scanResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ParsersTest {

    private val mac = "AA:BB:CC:DD:EE:FF"
    private val id8 = "1122334455667788"
    private val id16 = "00112233445566778899AABBCCDDEEFF"

    /**
     * Overloads parse for a hex string; the inner call goes to the parser's own parse, which takes
     * the built EstimoteScanResult.
     */
    private fun <T> EstimoteScanResultParser<T>.parse(advertisement: String) =
        parse(scanResult(advertisement, mac = mac, rssi = -70, timestampNanos = 123L))

    @Test
    fun `public formats read unsigned identifiers and signed power and temperature`() {
        // 4C00 is the company id little-endian and 0215 the iBeacon prefix. Major FFFE must come
        // out unsigned as 65534, not -2. C5 must come out signed as -59.
        assertEquals(
            Beacon(mac, UUID.fromString("01234567-89ab-cdef-0011-223344556677"), 0xFFFE, 0x0102, -59, -70, 123L),
            IBeaconParser().parse(manufacturerData("4C00", "0215" + "0123456789ABCDEF0011223344556677" + "FFFE0102C5"))
        )
        // Frame type 00, then tx power EE, read signed as -18, then a 10-byte namespace and a
        // 6-byte instance.
        assertEquals(
            EddystoneUid(mac, "00112233445566778899", "AABBCCDDEEFF", -18, -70, 123L),
            EddystoneUidParser().parse(eddystoneServiceData("00EE00112233445566778899AABBCCDDEEFF"))
        )
        // Temperature 0xFE0 (the high nibble of byte 12 is not part of it) is -32 / 16; byte 13 bit 6 is set.
        assertEquals(
            EstimoteNearable(mac, id8, -2.0, true, -70, 123L),
            EstimoteNearableParser().parse(manufacturerData("5D01", "01${id8}0000E0AF40"))
        )
    }

    @Test
    fun `telemetry frame A gains isMoving in v1 and gpio in v2`() {
        // After the subframe byte 00 come the accelerations 0x7F, 0x81 and 0x00, read signed and
        // scaled by 2/127 to give 2.0, -2.0 and 0.0. The gpio 0xA that v2 reports is the high
        // nibble of the last byte, A1.
        val data = estimoteServiceData("02${id8}00" + "7F8100" + "0000" + "A1")
        fun frameA(isMoving: Boolean?, gpio: Int?) =
            EstimoteTelemetryFrameA(mac, id8, 2.0, -2.0, 0.0, isMoving, gpio, -70, 123L)

        // The same bytes go to all three versions, so a later version only adds fields; v0 leaves
        // both isMoving and gpio null.
        assertEquals(frameA(isMoving = null, gpio = null), EstimoteTelemetryAV0Parser().parse(data))
        assertEquals(frameA(isMoving = true, gpio = null), EstimoteTelemetryAV1Parser().parse(data))
        assertEquals(frameA(isMoving = true, gpio = 0xA), EstimoteTelemetryAV2Parser().parse(data))
    }

    @Test
    fun `telemetry frame B gains the battery voltage in v1, and v2 frames parse with the v1 parser`() {
        // Magnetic field -128, 64, 0; light 2^2 x 3; temperature 0xFE80 = -384 / 256; battery 0x0BB8.
        val v2Frame = estimoteServiceData("22${id8}01" + "804000" + "23" + "80FE" + "B80B")
        fun frameB(batteryVoltage: Int?) =
            EstimoteTelemetryFrameB(mac, id8, -1.0, 0.5, 0.0, 12 * 0.72, -1.5, batteryVoltage, -70, 123L)

        // v0 reads the frame but leaves the battery voltage null.
        assertEquals(frameB(batteryVoltage = null), EstimoteTelemetryBV0Parser().parse(v2Frame))
        // Byte 0x22 marks version 2, and the v2 recognizer accepts the frame that the next line
        // reads with the v1 parser.
        assertTrue(EstimoteTelemetryBV2Recognizer().recognize(scanResult(v2Frame)))
        // The battery bytes B8 0B are little-endian and give 3000.
        assertEquals(frameB(batteryVoltage = 3000), EstimoteTelemetryBV1Parser().parse(v2Frame))
    }

    @Test
    fun `identifier frames read their identifier and secure frames pass the payload on`() {
        // Frame byte 0x13, the 16-byte identifier, then C4 read signed as -60.
        assertEquals(
            EstimoteLocation(mac, id16, -60, -70, 123L),
            EstimoteLocationV1Parser().parse(estimoteServiceData("13${id16}C4"))
        )
        // Mesh identifiers are 8 bytes, while connectivity, mirror and uwb below carry 16.
        assertEquals(EstimoteMesh(mac, id8, -70, 123L), EstimoteMeshParser().parse(estimoteServiceData("04$id8")))
        assertEquals(
            EstimoteConnectivity(mac, id16, -70, 123L),
            EstimoteConnectivityParser().parse(estimoteServiceData("05$id16"))
        )
        assertEquals(EstimoteMirror(mac, id16, -70, 123L), EstimoteMirrorParser().parse(estimoteServiceData("06$id16")))
        assertEquals(EstimoteUwb(mac, id16, -70, 123L), EstimoteUwbParser().parse(estimoteServiceData("07$id16")))
        // The secure parser keeps every byte after frame byte 0x18 as a hex string and does not
        // decode it.
        assertEquals(
            EstimoteSecure(mac, "0102030405060708090A", -70, 123L),
            EstimoteSecureParser().parse(estimoteServiceData("180102030405060708090A"))
        )
    }
}
