/*
 * Turns each kind of EstimoteScanSettings into the list of hardware ScanFilters that
 * PostLollipopEstimoteScanner passes to startScan. It is reached through accept on a settings
 * object as a ScanSettingsVisitor. Each visit overload hands the settings to exactly one injected
 * ScanFilterTransformer for that settings type and returns its list as is, with no merging or
 * defaults added. The class keeps no state beyond its ten delegates, so one instance can serve any
 * number of scans.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanFilter
import android.os.Build
import com.estimote.scanning_sdk.settings.ConnectivityScanSettings
import com.estimote.scanning_sdk.settings.EddystoneScanSettings
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.EstimoteSecureScanSettings
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import com.estimote.scanning_sdk.settings.MirrorScanSettings
import com.estimote.scanning_sdk.settings.NearableScanSettings
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor
import com.estimote.scanning_sdk.settings.UwbScanSettings

@TargetApi(Build.VERSION_CODES.N)
class DefaultScanFiltersTransformer(
    private val toIBeaconFilterTransformer: ScanFilterTransformer<in IBeaconScanSettings>,
    private val toEddystoneUuidFilterTransformer: ScanFilterTransformer<in EddystoneScanSettings>,
    private val toTelemetryFilterTransformer: ScanFilterTransformer<in EstimoteTelemetryScanSettings>,
    private val toEstimoteLocationFilterTransformer: ScanFilterTransformer<in EstimoteLocationScanSettings>,
    private val toEstimoteMeshFilterTransformer: ScanFilterTransformer<in EstimoteMeshScanSettings>,
    private val toMirrorFilterTransformer: ScanFilterTransformer<in MirrorScanSettings>,
    private val toUwbFilterTransformer: ScanFilterTransformer<in UwbScanSettings>,
    private val toNearableFilterTransformer: ScanFilterTransformer<in NearableScanSettings>,
    private val toConnectivityFilterTransformer: ScanFilterTransformer<in ConnectivityScanSettings>,
    private val toEstimoteSecureFilterTransformers: ScanFilterTransformer<in EstimoteSecureScanSettings>,
) : ScanSettingsVisitor<List<ScanFilter>> {

    /**
     * The overload is picked by the static type that accept passes in, so adding a new settings
     * type needs a new overload and a new delegate.
     */
    override fun visit(iBeaconScanSettings: IBeaconScanSettings): List<ScanFilter> =
        toIBeaconFilterTransformer.transform(iBeaconScanSettings)

    override fun visit(eddystoneScanSettings: EddystoneScanSettings): List<ScanFilter> =
        toEddystoneUuidFilterTransformer.transform(eddystoneScanSettings)

    override fun visit(telemetryScanSettings: EstimoteTelemetryScanSettings): List<ScanFilter> =
        toTelemetryFilterTransformer.transform(telemetryScanSettings)

    override fun visit(estimoteLocationScanSettings: EstimoteLocationScanSettings): List<ScanFilter> =
        toEstimoteLocationFilterTransformer.transform(estimoteLocationScanSettings)

    override fun visit(estimoteMeshScanSettings: EstimoteMeshScanSettings): List<ScanFilter> =
        toEstimoteMeshFilterTransformer.transform(estimoteMeshScanSettings)

    override fun visit(mirrorScanSettings: MirrorScanSettings): List<ScanFilter> =
        toMirrorFilterTransformer.transform(mirrorScanSettings)

    override fun visit(uwbScanSettings: UwbScanSettings): List<ScanFilter> =
        toUwbFilterTransformer.transform(uwbScanSettings)

    override fun visit(nearableScanSettings: NearableScanSettings): List<ScanFilter> =
        toNearableFilterTransformer.transform(nearableScanSettings)

    override fun visit(connectivityScanSettings: ConnectivityScanSettings): List<ScanFilter> =
        toConnectivityFilterTransformer.transform(connectivityScanSettings)

    override fun visit(secureScanSettings: EstimoteSecureScanSettings): List<ScanFilter> =
        toEstimoteSecureFilterTransformers.transform(secureScanSettings)

    /**
     * One strategy per settings type. Whatever list it returns is used directly as the startScan
     * filter argument.
     */
    interface ScanFilterTransformer<SETTINGS_TYPE> {
        fun transform(settings: SETTINGS_TYPE): List<ScanFilter>
    }
}
