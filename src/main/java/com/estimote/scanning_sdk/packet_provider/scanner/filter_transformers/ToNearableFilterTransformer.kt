package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanFilter
import android.os.Build
import com.estimote.scanning_sdk.settings.NearableScanSettings

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ToNearableFilterTransformer(
    private val filterBuilderFactory: HardwareFilterBuilderFactory,
    private val servicesUuidConfig: ServicesUuidConfig,
) : DefaultScanFiltersTransformer.ScanFilterTransformer<NearableScanSettings> {

    /**
     * The settings value is ignored. Nearables advertise manufacturer data, not a service, so
     * [servicesUuidConfig] is not read; the filter keeps the nearable frame of Estimote's company
     * id.
     */
    override fun transform(settings: NearableScanSettings): List<ScanFilter> =
        listOf(
            filterBuilderFactory.newBuilder()
                .setManufacturerData(ESTIMOTE_COMPANY_ID, byteArrayOf(0x01), byteArrayOf(0xFF.toByte()))
                .build()
        )
}
