package com.estimote.scanning_sdk.packet_provider.use_cases

import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameA
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameB
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFull
import com.estimote.scanning_sdk.packet_provider.telemetry_merger.TelemetryMerger
import io.reactivex.Observable

/**
 * Runs no scan of its own: it joins the frame A and frame B streams it is given.
 */
class EstimoteTelemetryFullScanUseCase(private val telemetryMerger: TelemetryMerger) {
    fun run(
        frameA: Observable<out EstimoteTelemetryFrameA>,
        frameB: Observable<out EstimoteTelemetryFrameB>
    ): Observable<EstimoteTelemetryFull> = telemetryMerger.merge(frameA, frameB)
}
