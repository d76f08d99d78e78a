package com.estimote.scanning_sdk.packet_provider.telemetry_merger

import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameA
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameB
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFull
import io.reactivex.Observable

interface TelemetryMerger {
    /**
     * Emits, whenever a frame arrives while the other frame of its short identifier is known, the
     * full telemetry of the latest frame A and frame B of that identifier.
     */
    fun merge(
        frameA: Observable<out EstimoteTelemetryFrameA>,
        frameB: Observable<out EstimoteTelemetryFrameB>
    ): Observable<EstimoteTelemetryFull>
}
