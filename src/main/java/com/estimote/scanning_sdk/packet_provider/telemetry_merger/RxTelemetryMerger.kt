/*
 * Joins two telemetry frame streams into full telemetry. Each subscription remembers the latest
 * frame A and frame B for each short id. Every arriving frame whose counterpart is already known
 * yields one full record built from the two.
 */
package com.estimote.scanning_sdk.packet_provider.telemetry_merger

import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameA
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameB
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFull
import io.reactivex.Observable

/**
 * Keeps the latest frames per subscription. The merged stream delivers one frame at a time, so
 * the maps need no locking.
 */
class RxTelemetryMerger : TelemetryMerger {

    /**
     * defer runs its block once per subscriber, so each subscriber builds its own pair of maps and
     * no state carries over from another subscription.
     */
    override fun merge(
        frameA: Observable<out EstimoteTelemetryFrameA>,
        frameB: Observable<out EstimoteTelemetryFrameB>
    ): Observable<EstimoteTelemetryFull> = Observable.defer {
        val latestA = HashMap<String, EstimoteTelemetryFrameA>()
        val latestB = HashMap<String, EstimoteTelemetryFrameB>()
        // flatMapIterable over a list of zero or one items emits nothing for a frame that has no
        // counterpart yet. Trace for id X: A arrives and is stored, nothing is emitted; B arrives
        // and full(A, B) is emitted; a newer A arrives and full(newA, B) is emitted.
        Observable.merge<Any>(frameA, frameB).flatMapIterable { frame ->
            listOfNotNull(
                when (frame) {
                    is EstimoteTelemetryFrameA -> {
                        latestA[frame.shortId] = frame
                        // The arriving frame supplies the MAC address, RSSI and timestamp; the
                        // stored frame supplies only its sensor values.
                        latestB[frame.shortId]?.let { full(frame, it, frame.macAddress, frame.rssi, frame.timestamp) }
                    }
                    else -> {
                        // Only the two typed inputs are merged above, so a frame that is not a
                        // frame A came from the frameB stream.
                        frame as EstimoteTelemetryFrameB
                        latestB[frame.shortId] = frame
                        latestA[frame.shortId]?.let { full(it, frame, frame.macAddress, frame.rssi, frame.timestamp) }
                    }
                }
            )
        }
    }

    private fun full(
        a: EstimoteTelemetryFrameA,
        b: EstimoteTelemetryFrameB,
        macAddress: String,
        rssi: Int,
        timestamp: Long
    ) =
        EstimoteTelemetryFull(
            macAddress = macAddress,
            shortId = a.shortId,
            accelerationX = a.accelerationX,
            accelerationY = a.accelerationY,
            accelerationZ = a.accelerationZ,
            isMoving = a.isMoving,
            gpio = a.gpio,
            magneticFieldX = b.magneticFieldX,
            magneticFieldY = b.magneticFieldY,
            magneticFieldZ = b.magneticFieldZ,
            ambientLightLux = b.ambientLightLux,
            temperature = b.temperature,
            batteryVoltage = b.batteryVoltage,
            rssi = rssi,
            timestamp = timestamp
        )
}
