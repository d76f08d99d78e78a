/*
 * Builds the Estimote Telemetry scan filter: one shared frame filter with frame type 0x2, for
 * every telemetry frame whose first byte has 2 in its low nibble.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.os.Build
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ToEstimoteTelemetryFilterTransformer(
    filterBuilderFactory: HardwareFilterBuilderFactory,
    servicesUuidConfig: ServicesUuidConfig,
) : ToEstimoteFrameFilterTransformer<EstimoteTelemetryScanSettings>(filterBuilderFactory, servicesUuidConfig, 0x2)
