/*
 * Pushes telemetry frames A and B through subjects into merge. It checks that a full record
 * appears once both frames of one short identifier have arrived. The record joins the latest frame
 * of each kind and takes mac, RSSI and time from the frame that just arrived.
 */
package com.estimote.scanning_sdk.packet_provider.telemetry_merger

import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameA
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameB
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFull
import io.reactivex.subjects.PublishSubject
import org.junit.Test

class RxTelemetryMergerTest {

    /**
     * Publish subjects do not replay, so a subscriber sees only frames pushed after it subscribes.
     */
    private val frameA = PublishSubject.create<EstimoteTelemetryFrameA>()
    private val frameB = PublishSubject.create<EstimoteTelemetryFrameB>()
    private val merger = RxTelemetryMerger()

    /**
     * The mac is prefixed with A- here and B- in b(), so the expected mac shows which frame it
     * came from.
     */
    private fun a(id: String, x: Double, rssi: Int, time: Long) =
        EstimoteTelemetryFrameA("A-$id", id, x, 0.0, 0.0, true, 1, rssi, time)

    private fun b(id: String, lux: Double, rssi: Int, time: Long) =
        EstimoteTelemetryFrameB("B-$id", id, 0.0, 0.0, 0.0, lux, 20.0, 3000, rssi, time)

    private fun full(a: EstimoteTelemetryFrameA, b: EstimoteTelemetryFrameB, mac: String, rssi: Int, time: Long) =
        EstimoteTelemetryFull(mac, a.shortId, a.accelerationX, 0.0, 0.0, true, 1, 0.0, 0.0, 0.0, b.ambientLightLux,
            20.0, 3000, rssi, time)

    @Test
    fun `joins the latest frames of one short identifier with the newer frame's mac, rssi and time`() {
        val observer = merger.merge(frameA, frameB).test()
        val a1 = a("1", 1.0, -60, 1)
        val b1 = b("1", 5.0, -70, 2)
        val a1Again = a("1", 1.5, -65, 4)

        // Frame A alone gives nothing, and the B frame of id 2 finds no A. b1 then yields the
        // first record with B's mac, -70 and time 2. a1Again yields the second with A's mac, -65
        // and time 4.
        frameA.onNext(a1)
        frameB.onNext(b("2", 9.0, -50, 3))
        frameB.onNext(b1)
        frameA.onNext(a1Again)
        val laterObserver = merger.merge(frameA, frameB).test()
        // Id 2 still has no frame A on either subscription, so this frame adds nothing to either
        // observer.
        frameB.onNext(b("2", 9.0, -50, 5))

        observer.assertValues(full(a1, b1, "B-1", -70, 2), full(a1Again, b1, "A-1", -65, 4))
        // A new subscription starts with no frames of its own.
        laterObserver.assertNoValues()
    }
}
