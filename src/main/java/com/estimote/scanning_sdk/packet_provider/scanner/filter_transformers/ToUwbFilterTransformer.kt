/*
 * Builds the UWB scan filter: the shared Estimote frame filter with frame type 0x7, with the high
 * nibble of the first byte ignored.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.os.Build
import com.estimote.scanning_sdk.settings.UwbScanSettings

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ToUwbFilterTransformer(
    filterBuilderFactory: HardwareFilterBuilderFactory,
    servicesUuidConfig: ServicesUuidConfig,
) : ToEstimoteFrameFilterTransformer<UwbScanSettings>(filterBuilderFactory, servicesUuidConfig, 0x7)
