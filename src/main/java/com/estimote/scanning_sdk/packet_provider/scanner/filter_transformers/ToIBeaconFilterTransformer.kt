package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanFilter
import android.os.Build
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import java.nio.ByteBuffer

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ToIBeaconFilterTransformer(
    private val filterBuilderFactory: HardwareFilterBuilderFactory,
) : DefaultScanFiltersTransformer.ScanFilterTransformer<IBeaconScanSettings> {

    /**
     * One filter on Apple's manufacturer data: the iBeacon prefix 02 15, then the UUID, major and
     * minor of the settings, big-endian. A null one is left as zeros under a zero mask, so it
     * matches any value; the measured power byte after them is never compared.
     */
    override fun transform(settings: IBeaconScanSettings): List<ScanFilter> {
        val uuid = settings.uuid
        val data = ByteBuffer.allocate(IBEACON_FILTER_LENGTH).put(0x02).put(0x15)
            .putLong(uuid?.mostSignificantBits ?: 0).putLong(uuid?.leastSignificantBits ?: 0)
            .putShort(settings.major ?: 0).putShort(settings.minor ?: 0)
        val mask = ByteBuffer.allocate(IBEACON_FILTER_LENGTH).putShort(-1)
            .putLong(maskOf(uuid)).putLong(maskOf(uuid))
            .putShort(maskOf(settings.major).toShort()).putShort(maskOf(settings.minor).toShort())
        return listOf(
            filterBuilderFactory.newBuilder()
                .setManufacturerData(APPLE_COMPANY_ID, data.array(), mask.array())
                .build()
        )
    }

    /** All ones over a part that is set, all zeros over one that is not. */
    private fun maskOf(value: Any?): Long = if (value == null) 0 else -1

    private companion object {
        const val IBEACON_FILTER_LENGTH = 22
    }
}
