package com.estimote.scanning_sdk.packet_provider.rssi_smoothers

import android.os.SystemClock

interface Timer {
    fun currentTimeMillis(): Long
}

/**
 * Time since boot, so that changes of the wall clock do not expire or keep readings.
 */
class AndroidTimer : Timer {
    override fun currentTimeMillis(): Long = SystemClock.elapsedRealtime()
}
