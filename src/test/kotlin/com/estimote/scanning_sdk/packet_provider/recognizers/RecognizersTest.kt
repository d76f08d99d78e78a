/*
 * Gives each recognizer one frame that must pass and a set of near misses that must fail. Each
 * near miss breaks one property: one byte too short, a flipped type bit, a version nibble raised
 * by one, a swapped subframe, or the wrong kind of AD data. A Frame row names the frame byte, the
 * shortest accepted length, whether the version counts, and the subframe.
 */
package com.estimote.scanning_sdk.packet_provider.recognizers

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecognizersTest {

    /** Estimote service data: [byte0], zeros up to [length], and [subframe] in byte 9 when given. */
    private fun frame(byte0: Int, length: Int, subframe: Int? = null) =
        estimoteServiceData((listOf(byte0) + List(length - 1) { if (it == 8 && subframe != null) subframe else 0 })
            .joinToString("") { "%02X".format(it) })

    /**
     * length is the shortest data that passes, since one byte less must fail. subframe is null for
     * frames that have none.
     */
    private class Frame(val recognizer: EstimoteScanResultRecognizer, val byte0: Int, val length: Int,
                        val versioned: Boolean = false, val subframe: Int? = null)

    @Test
    fun `Estimote frames need the service data, frame type, length, subframe and the named version`() {
        listOf(
            Frame(EstimoteTelemetryAV0Recognizer(), 0x02, 13, versioned = true, subframe = 0),
            Frame(EstimoteTelemetryAV1Recognizer(), 0x12, 16, versioned = true, subframe = 0),
            Frame(EstimoteTelemetryAV2Recognizer(), 0x22, 16, versioned = true, subframe = 0),
            Frame(EstimoteTelemetryBV0Recognizer(), 0x02, 16, versioned = true, subframe = 1),
            Frame(EstimoteTelemetryBV1Recognizer(), 0x12, 18, versioned = true, subframe = 1),
            Frame(EstimoteTelemetryBV2Recognizer(), 0x22, 18, versioned = true, subframe = 1),
            Frame(EstimoteLocationV1Recognizer(), 0x13, 18, versioned = true),
            Frame(EstimoteMeshRecognizer(), 0x04, 9),
            Frame(EstimoteConnectivityRecognizer(), 0x05, 17),
            Frame(EstimoteMirrorRecognizer(), 0x06, 17),
            Frame(EstimoteUwbRecognizer(), 0x07, 17),
            Frame(EstimoteSecureRecognizer(), 0x08, 9)
        ).forEach {
            val name = it.recognizer.javaClass.simpleName
            fun recognizes(advertisement: String) = it.recognizer.recognize(scanResult(advertisement))

            assertEquals(name, true, recognizes(frame(it.byte0, it.length, it.subframe)))
            assertEquals("$name, too short", false, recognizes(frame(it.byte0, it.length - 1, it.subframe)))
            // Flipping the low bit changes the frame type. For example, 0x04 becomes 0x05, so the
            // mesh recognizer must turn down a connectivity frame byte.
            assertEquals("$name, other type", false, recognizes(frame(it.byte0 xor 0x01, it.length, it.subframe)))
            // Raising byte0 by 0x10 bumps the version nibble, for example 0x22 to 0x32.
            // Unversioned recognizers must still accept it, so they look only at the low nibble;
            // secure 0x08 becomes the 0x18 seen in ParsersTest.
            val otherVersion = frame(it.byte0 + 0x10, it.length, it.subframe)
            assertEquals("$name, other version", !it.versioned, recognizes(otherVersion))
            // 1 - subframe swaps 0 and 1, so frame A recognizers must reject frame B data of the
            // same length, and the reverse.
            it.subframe?.let { subframe ->
                assertEquals("$name, other subframe", false, recognizes(frame(it.byte0, it.length, 1 - subframe)))
            }
            // Manufacturer data with 20 zero bytes holds no Estimote service data at all, so every
            // recognizer must reject it however long it is.
            assertEquals("$name, no service data", false, recognizes(manufacturerData("5D01", "0".repeat(40))))
        }
    }

    @Test
    fun `public formats need their data, prefix and length`() {
        val zeros = { bytes: Int -> "00".repeat(bytes) }
        // Each near miss changes one thing: the prefix or frame type, the length by one byte, or
        // the company id or service UUID.
        listOf(
            Triple(IBeaconRecognizer(), manufacturerData("4C00", "0215" + zeros(21)), listOf(
                manufacturerData("4C00", "0216" + zeros(21)),
                manufacturerData("4C00", "0215" + zeros(20)),
                manufacturerData("5D01", "0215" + zeros(21))
            )),
            Triple(EddystoneUidRecognizer(), eddystoneServiceData("00" + zeros(17)), listOf(
                eddystoneServiceData("10" + zeros(17)),
                eddystoneServiceData("00" + zeros(16)),
                estimoteServiceData("00" + zeros(17))
            )),
            Triple(EstimoteNearableRecognizer(), manufacturerData("5D01", "01" + zeros(13)), listOf(
                manufacturerData("5D01", "02" + zeros(13)),
                manufacturerData("5D01", "01" + zeros(12)),
                manufacturerData("4C00", "01" + zeros(13))
            ))
        ).forEach { (recognizer, packet, nearMisses) ->
            assertEquals(recognizer.javaClass.simpleName, true, recognizer.recognize(scanResult(packet)))
            // The near-miss hex is the assertion message, so a failure names the packet that
            // slipped through.
            nearMisses.forEach { assertEquals(it, false, recognizer.recognize(scanResult(it))) }
        }
    }
}
