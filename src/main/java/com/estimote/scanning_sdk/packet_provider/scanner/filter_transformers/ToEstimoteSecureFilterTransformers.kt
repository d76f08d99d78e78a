/*
 * Builds the Estimote Secure scan filter: the shared frame filter with frame type 0x8, so first
 * bytes 0x08 and 0x18 both match.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.os.Build
import com.estimote.scanning_sdk.settings.EstimoteSecureScanSettings

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ToEstimoteSecureFilterTransformers(
    filterBuilderFactory: HardwareFilterBuilderFactory,
    servicesUuidConfig: ServicesUuidConfig,
) : ToEstimoteFrameFilterTransformer<EstimoteSecureScanSettings>(filterBuilderFactory, servicesUuidConfig, 0x8)
