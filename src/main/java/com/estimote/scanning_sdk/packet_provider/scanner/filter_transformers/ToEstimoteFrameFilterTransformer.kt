package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanFilter
import android.os.Build

/**
 * The one filter of every Estimote service-data packet type: the service data of the Estimote
 * UUID whose first byte has [frameType] in its low nibble. The high nibble, the protocol version,
 * is masked out, so every version passes and the recognizers pick the ones they read.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
abstract class ToEstimoteFrameFilterTransformer<SETTINGS_TYPE>(
    private val filterBuilderFactory: HardwareFilterBuilderFactory,
    private val servicesUuidConfig: ServicesUuidConfig,
    private val frameType: Byte,
) : DefaultScanFiltersTransformer.ScanFilterTransformer<SETTINGS_TYPE> {

    /**
     * The settings value is ignored; only its type picks the frame type.
     */
    override fun transform(settings: SETTINGS_TYPE): List<ScanFilter> =
        listOf(
            filterBuilderFactory.newBuilder()
                .setServiceData(servicesUuidConfig.estimoteUUID, byteArrayOf(frameType), byteArrayOf(0x0F))
                .build()
        )
}
