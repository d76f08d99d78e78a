/*
 * Supplies the Dagger bindings that turn scan settings into Android BLE scan inputs. These are a
 * scoped visitor that yields a list of ScanFilter objects, a scoped
 * ScanSettingsTransformerProvider, and two unscoped visitors that yield ScanSettings. The API
 * level and manufacturer string passed to the constructor are read only when the provider binding
 * is built, so the module must be created with them before the component is assembled.
 */
package com.estimote.scanning_sdk.dagger

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.DefaultScanFiltersTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.HardwareFilterBuilderFactory
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ServicesUuidConfig
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ToConfigurableDeviceFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ToEddystoneFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ToEstimoteLocationFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ToEstimoteMeshFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ToEstimoteSecureFilterTransformers
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ToEstimoteTelemetryFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ToIBeaconFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ToMirrorFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ToNearableFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ToUwbFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.NugatScanSettingsTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.SamsungScanSettingsTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.ScanSettingsTransformerProvider
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor

import dagger.Module
import dagger.Provides

/**
 * Both constructor values are fixed for the module's lifetime and feed only
 * provideScanSettingsTransformerProvider.
 */
@Module
internal class ScanSettingsTransformersModule(private val androidApiVersion: Int,
                                              private val manufacturerId: String) {

    /**
     * Scoped to EstimoteScanningSdkScope, so one DefaultScanFiltersTransformer is built per
     * component and shared. It receives ten per-packet-type transformers in a fixed order. Each
     * gets its own new HardwareFilterBuilderFactory, and all but the iBeacon one also get a new
     * ServicesUuidConfig, so no factory or config instance is shared between them.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteSettingsToFilterTransformer(): ScanSettingsVisitor<List<ScanFilter>> =
      DefaultScanFiltersTransformer(
        ToIBeaconFilterTransformer(HardwareFilterBuilderFactory()),
        ToEddystoneFilterTransformer(HardwareFilterBuilderFactory(), ServicesUuidConfig()),
        ToEstimoteTelemetryFilterTransformer(HardwareFilterBuilderFactory(), ServicesUuidConfig()),
        ToEstimoteLocationFilterTransformer(HardwareFilterBuilderFactory(), ServicesUuidConfig()),
        ToEstimoteMeshFilterTransformer(HardwareFilterBuilderFactory(), ServicesUuidConfig()),
        ToMirrorFilterTransformer(HardwareFilterBuilderFactory(), ServicesUuidConfig()),
        ToUwbFilterTransformer(HardwareFilterBuilderFactory(), ServicesUuidConfig()),
        ToNearableFilterTransformer(HardwareFilterBuilderFactory(), ServicesUuidConfig()),
        ToConfigurableDeviceFilterTransformer(HardwareFilterBuilderFactory(), ServicesUuidConfig()),
        ToEstimoteSecureFilterTransformers(HardwareFilterBuilderFactory(), ServicesUuidConfig())
      )

    /**
     * Scoped as well, so the provider is built once from the constructor's API level and
     * manufacturer string and reused for every injection.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideScanSettingsTransformerProvider(): ScanSettingsTransformerProvider =
      ScanSettingsTransformerProvider(
        androidApiVersion,
        manufacturerId
      )

    /**
     * Has no scope annotation, so Dagger calls this again for each injection and each caller gets
     * a fresh NugatScanSettingsTransformer.
     */
    @Provides
    fun provideDefaultEstimoteSettingsToScanSettingsTransformer(): ScanSettingsVisitor<ScanSettings> =
      NugatScanSettingsTransformer()

    /**
     * Unscoped like the binding above, with the same visitor type but backed by
     * SamsungScanSettingsTransformer.
     */
    @Provides
    fun provideSamsungEstimoteSettingsToScanSettingsTransformer(): ScanSettingsVisitor<ScanSettings> =
      SamsungScanSettingsTransformer()
}
