package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings

@TargetApi(21)
class ToEstimoteTelemetryFilterTransformer(
    filterBuilderFactory: HardwareFilterBuilderFactory,
    servicesUuidConfig: ServicesUuidConfig,
) : ToEstimoteFrameFilterTransformer<EstimoteTelemetryScanSettings>(filterBuilderFactory, servicesUuidConfig, 0x2)
