/*
 * Maps ConnectivityScanSettings to three ScanFilters. Each one matches only a single service UUID:
 * estimoteUUID, proximityUUID or eddystoneUUID from ServicesUuidConfig. The settings' contents are
 * never read. Android treats a filter list as alternatives, so a device advertising any one of the
 * three passes. A fresh builder per filter keeps one UUID from carrying into the next.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanFilter
import android.os.Build
import com.estimote.scanning_sdk.settings.ConnectivityScanSettings

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ToConfigurableDeviceFilterTransformer(
    private val filterBuilderFactory: HardwareFilterBuilderFactory,
    private val servicesUuidConfig: ServicesUuidConfig,
) : DefaultScanFiltersTransformer.ScanFilterTransformer<ConnectivityScanSettings> {

    override fun transform(settings: ConnectivityScanSettings): List<ScanFilter> =
        listOf(
            filterBuilderFactory.newBuilder().setServiceUuid(servicesUuidConfig.estimoteUUID)
                .build(),
            filterBuilderFactory.newBuilder().setServiceUuid(servicesUuidConfig.proximityUUID)
                .build(),
            filterBuilderFactory.newBuilder().setServiceUuid(servicesUuidConfig.eddystoneUUID)
                .build()
        )
}
