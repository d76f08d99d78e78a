/*
 * Checks that a correction from AntennaBiasCorrectionFactory shifts RSSI only for a manufacturer
 * and model it lists. For SM-S911B from "samsung", -70 becomes -73. An unlisted model of that
 * maker, or an unknown maker, keeps -70.
 */
package com.estimote.scanning_sdk.packet_provider.antenna_bias

import org.junit.Assert.assertEquals
import org.junit.Test

class AntennaBiasCorrectionFactoryTest {

    @Test
    fun `a device in the table gets its offset and any other device none`() {
        val factory = AntennaBiasCorrectionFactory()

        assertEquals(-73, factory.getAntennaBiasForDevice("samsung", "SM-S911B").correct(-70))
        assertEquals(-70, factory.getAntennaBiasForDevice("samsung", "SM-UNKNOWN").correct(-70))
        assertEquals(-70, factory.getAntennaBiasForDevice("Unknown", "Pixel 7").correct(-70))
    }
}
