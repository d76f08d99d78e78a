/*
 * Maps EddystoneScanSettings to a single ScanFilter matching advertisements that carry
 * servicesUuidConfig.eddystoneUUID as a service UUID. Nothing in the settings is read, so every
 * Eddystone settings value yields the same filter.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanFilter
import android.os.Build
import com.estimote.scanning_sdk.settings.EddystoneScanSettings

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ToEddystoneFilterTransformer(
    private val filterBuilderFactory: HardwareFilterBuilderFactory,
    private val servicesUuidConfig: ServicesUuidConfig,
) : DefaultScanFiltersTransformer.ScanFilterTransformer<EddystoneScanSettings> {

    override fun transform(settings: EddystoneScanSettings): List<ScanFilter> =
        listOf(
            filterBuilderFactory.newBuilder()
                .setServiceUuid(servicesUuidConfig.eddystoneUUID)
                .build()
        )
}
