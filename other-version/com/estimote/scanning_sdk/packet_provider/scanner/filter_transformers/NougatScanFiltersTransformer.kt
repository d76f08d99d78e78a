/*
 * Maps each kind of scan-settings object to the BLE scan filters that select its packets, by
 * double dispatch. A settings object accepts this visitor, the overload for its own type runs, and
 * that overload hands the settings to the one transformer injected for that kind. The class keeps
 * no state beyond the nine injected transformers, so one instance can serve any number of calls.
 * The filter list that comes back is exactly what the chosen transformer returns.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanFilter

import com.estimote.scanning_sdk.settings.ConnectivityScanSettings
import com.estimote.scanning_sdk.settings.EddystoneScanSettings
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import com.estimote.scanning_sdk.settings.MirrorScanSettings
import com.estimote.scanning_sdk.settings.NearableScanSettings
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor
import com.estimote.scanning_sdk.settings.UwbScanSettings

/**
 * The API level annotation only tells lint to check calls in this class against level 24; it adds
 * no runtime check of the device's level.
 */
@TargetApi(24)
class NougatScanFiltersTransformer(
    private val toIBeaconFilterTransformer: ScanFilterTransformer<IBeaconScanSettings>,
    private val toEddystoneUuidFilterTransformer: ScanFilterTransformer<EddystoneScanSettings>,
    private val toTelemetryFilterTransformer: ScanFilterTransformer<EstimoteTelemetryScanSettings>,
    private val toEstimoteLocationFilterTransformer: ScanFilterTransformer<EstimoteLocationScanSettings>,
    private val toEstimoteMeshFilterTransformer: ScanFilterTransformer<EstimoteMeshScanSettings>,
    private val toMirrorFilterTransformer: ScanFilterTransformer<MirrorScanSettings>,
    private val toUwbFilterTransformer: ScanFilterTransformer<UwbScanSettings>,
    private val toNearableFilterTransformer: ScanFilterTransformer<NearableScanSettings>,
    private val toConnectivityFilterTransformer: ScanFilterTransformer<ConnectivityScanSettings>
) : ScanSettingsVisitor<List<ScanFilter>> {

    /**
     * Each overload forwards to exactly one transformer and returns its list unchanged; which
     * overload runs is decided by the settings object's accept call, not by code here.
     */
    override fun visit(iBeaconScanSettings: IBeaconScanSettings) = toIBeaconFilterTransformer.transform(iBeaconScanSettings)

    override fun visit(eddystoneScanSettings: EddystoneScanSettings) = toEddystoneUuidFilterTransformer.transform(eddystoneScanSettings)

    override fun visit(telemetryScanSettings: EstimoteTelemetryScanSettings) = toTelemetryFilterTransformer.transform(telemetryScanSettings)

    override fun visit(estimoteLocationScanSettings: EstimoteLocationScanSettings) =
        toEstimoteLocationFilterTransformer.transform(estimoteLocationScanSettings)

    override fun visit(estimoteMeshScanSettings: EstimoteMeshScanSettings) = toEstimoteMeshFilterTransformer.transform(estimoteMeshScanSettings)

    override fun visit(mirrorScanSettings: MirrorScanSettings) = toMirrorFilterTransformer.transform(mirrorScanSettings)

    override fun visit(uwbScanSettings: UwbScanSettings) = toUwbFilterTransformer.transform(uwbScanSettings)

    override fun visit(nearableScanSettings: NearableScanSettings) = toNearableFilterTransformer.transform(nearableScanSettings)

    override fun visit(connectivityScanSettings: ConnectivityScanSettings) = toConnectivityFilterTransformer.transform(connectivityScanSettings)

    /**
     * The in variance lets a transformer written for a supertype of a settings kind be passed
     * where a transformer for that kind is expected.
     */
    interface ScanFilterTransformer<in SETTINGS_TYPE> {

        // Returns the filters for one settings object; an empty list is passed on unchanged by the
        // visit methods.
        fun transform(settings: SETTINGS_TYPE): List<ScanFilter>
    }
}
