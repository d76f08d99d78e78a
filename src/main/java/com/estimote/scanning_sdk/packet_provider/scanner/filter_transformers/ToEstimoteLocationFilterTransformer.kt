package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings

@TargetApi(21)
class ToEstimoteLocationFilterTransformer(
    filterBuilderFactory: HardwareFilterBuilderFactory,
    servicesUuidConfig: ServicesUuidConfig,
) : ToEstimoteFrameFilterTransformer<EstimoteLocationScanSettings>(filterBuilderFactory, servicesUuidConfig, 0x3)
