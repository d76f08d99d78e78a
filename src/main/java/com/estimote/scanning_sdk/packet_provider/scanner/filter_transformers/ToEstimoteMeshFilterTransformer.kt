/*
 * Builds the Estimote Mesh scan filter: the shared frame filter with frame type 0x4. The settings'
 * values go unread; only their type selects it.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.os.Build
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ToEstimoteMeshFilterTransformer(
    filterBuilderFactory: HardwareFilterBuilderFactory,
    servicesUuidConfig: ServicesUuidConfig,
) : ToEstimoteFrameFilterTransformer<EstimoteMeshScanSettings>(filterBuilderFactory, servicesUuidConfig, 0x4)
