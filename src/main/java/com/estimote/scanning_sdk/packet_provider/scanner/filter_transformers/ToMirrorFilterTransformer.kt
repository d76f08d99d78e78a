/*
 * Builds the Mirror scan filter: the shared Estimote frame filter with frame type 0x6, matching
 * any first byte with 6 in its low nibble.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.os.Build
import com.estimote.scanning_sdk.settings.MirrorScanSettings

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ToMirrorFilterTransformer(
    filterBuilderFactory: HardwareFilterBuilderFactory,
    servicesUuidConfig: ServicesUuidConfig,
) : ToEstimoteFrameFilterTransformer<MirrorScanSettings>(filterBuilderFactory, servicesUuidConfig, 0x6)
