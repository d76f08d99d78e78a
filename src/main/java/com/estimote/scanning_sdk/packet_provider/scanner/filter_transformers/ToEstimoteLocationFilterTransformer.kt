/*
 * Builds the Estimote Location scan filter: the shared Estimote frame filter with frame type 0x3,
 * so it matches service data whose first byte has 3 in its low nibble.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.os.Build
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ToEstimoteLocationFilterTransformer(
    filterBuilderFactory: HardwareFilterBuilderFactory,
    servicesUuidConfig: ServicesUuidConfig,
) : ToEstimoteFrameFilterTransformer<EstimoteLocationScanSettings>(filterBuilderFactory, servicesUuidConfig, 0x3)
