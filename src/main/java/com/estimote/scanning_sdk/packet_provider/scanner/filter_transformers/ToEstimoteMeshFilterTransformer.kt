package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings

@TargetApi(21)
class ToEstimoteMeshFilterTransformer(
    filterBuilderFactory: HardwareFilterBuilderFactory,
    servicesUuidConfig: ServicesUuidConfig,
) : ToEstimoteFrameFilterTransformer<EstimoteMeshScanSettings>(filterBuilderFactory, servicesUuidConfig, 0x4)
