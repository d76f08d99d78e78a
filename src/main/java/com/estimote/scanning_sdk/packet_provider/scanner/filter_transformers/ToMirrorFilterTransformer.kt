package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import com.estimote.scanning_sdk.settings.MirrorScanSettings

@TargetApi(21)
class ToMirrorFilterTransformer(
    filterBuilderFactory: HardwareFilterBuilderFactory,
    servicesUuidConfig: ServicesUuidConfig,
) : ToEstimoteFrameFilterTransformer<MirrorScanSettings>(filterBuilderFactory, servicesUuidConfig, 0x6)
