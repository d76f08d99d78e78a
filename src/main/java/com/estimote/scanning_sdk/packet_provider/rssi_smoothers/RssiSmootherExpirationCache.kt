package com.estimote.scanning_sdk.packet_provider.rssi_smoothers

import kotlin.math.roundToInt

class RssiSmootherExpirationCacheFactory(private val timer: Timer) {
    fun create() = RssiSmootherExpirationCache(timer)
}

/**
 * Smooths the RSSI of each device (by MAC address) to the rounded mean of its readings of the
 * last [EXPIRATION_MILLIS], the new one included. A device's expired readings are dropped when it
 * is next smoothed.
 */
class RssiSmootherExpirationCache(private val timer: Timer) {

    private class Reading(val timeMillis: Long, val rssi: Int)

    private val readings = HashMap<String, ArrayDeque<Reading>>()

    fun smooth(macAddress: String, rssi: Int): Int {
        val now = timer.currentTimeMillis()
        val deviceReadings = readings.getOrPut(macAddress) { ArrayDeque() }
        deviceReadings.addLast(Reading(now, rssi))
        while (now - deviceReadings.first().timeMillis > EXPIRATION_MILLIS) {
            deviceReadings.removeFirst()
        }
        return deviceReadings.map { it.rssi }.average().roundToInt()
    }

    private companion object {
        const val EXPIRATION_MILLIS = 5000L
    }
}
