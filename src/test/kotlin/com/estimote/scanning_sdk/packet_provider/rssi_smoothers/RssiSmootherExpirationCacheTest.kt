/*
 * Drives the smoother's clock through a Timer whose time the test sets. It checks that each device
 * is smoothed to the rounded mean of its own readings in a 5-second window.
 */
package com.estimote.scanning_sdk.packet_provider.rssi_smoothers

import org.junit.Assert.assertEquals
import org.junit.Test

class RssiSmootherExpirationCacheTest {

    /**
     * The test moves time by setting now before each smooth call.
     */
    private val timer = object : Timer {
        var now = 0L
        override fun currentTimeMillis() = now
    }

    private val smoother = RssiSmootherExpirationCacheFactory(timer).create()

    @Test
    fun `smooths each device to the rounded mean of its readings of the last 5 seconds`() {
        assertEquals(-60, smoother.smooth("A", -60))
        timer.now = 1000
        // The mean of -60 and -70 is -65.
        assertEquals(-65, smoother.smooth("A", -70))
        // B has its own readings, so A's history does not affect it.
        assertEquals(-90, smoother.smooth("B", -90))
        assertEquals(-66, smoother.smooth("A", -67)) // -197 / 3 = -65.67
        // The reading of time 0 is now older than 5 seconds; those of time 1000 are not.
        timer.now = 5500
        assertEquals(-75, smoother.smooth("A", -88)) // (-70 - 67 - 88) / 3
        timer.now = 20000
        // At 20000 every earlier reading of A is outside the window, so the new one is its own
        // mean.
        assertEquals(-50, smoother.smooth("A", -50))
    }
}
