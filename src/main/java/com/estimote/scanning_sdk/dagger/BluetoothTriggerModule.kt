/*
 * Dagger module that assembles the background Bluetooth trigger configurator. It combines the
 * nullable adapter, the scan settings transformer picked by ScanSettingsTransformerProvider, and a
 * DefaultScanFiltersTransformer built from ten packet-type filter transformers. The result is
 * scoped, so every injection within one component sees the same configurator and filter chain.
 */
package com.estimote.scanning_sdk.dagger

import android.bluetooth.BluetoothAdapter

import com.estimote.internal_plugins_api.scanning.BluetoothBackgroundTriggerConfigurator
import com.estimote.scanning_sdk.api.EstimoteBluetoothBackgroundTriggerConfigurator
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
import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.ScanSettingsTransformerProvider

import dagger.Module
import dagger.Provides

@Module
class BluetoothTriggerModule {

    /**
     * Only the adapter and the settings transformer provider come from the graph. Everything else
     * is constructed here directly, so changing a filter transformer's dependencies means editing
     * this method rather than adding a provider.
     */
    @EstimoteScanningSdkScope
    @Provides
    fun providesBluetoothTriggerConfigurator(
        adapter: BluetoothAdapter?,
        scanSettingsTransformerProvider: ScanSettingsTransformerProvider
    ): BluetoothBackgroundTriggerConfigurator {
        // Arguments are positional: the adapter first, then the transformer returned by
        // getTransformer() at provision time, then the combined filters transformer.
        return EstimoteBluetoothBackgroundTriggerConfigurator(
            adapter,
            scanSettingsTransformerProvider.getTransformer(),
            DefaultScanFiltersTransformer(
                ToIBeaconFilterTransformer(
                    HardwareFilterBuilderFactory()
                ),
                ToEddystoneFilterTransformer(
                    HardwareFilterBuilderFactory(),
                    ServicesUuidConfig()
                ),
                ToEstimoteTelemetryFilterTransformer(
                    HardwareFilterBuilderFactory(),
                    ServicesUuidConfig()
                ),
                ToEstimoteLocationFilterTransformer(
                    HardwareFilterBuilderFactory(),
                    ServicesUuidConfig()
                ),
                ToEstimoteMeshFilterTransformer(
                    HardwareFilterBuilderFactory(),
                    ServicesUuidConfig()
                ),
                ToMirrorFilterTransformer(
                    HardwareFilterBuilderFactory(),
                    ServicesUuidConfig()
                ),
                ToUwbFilterTransformer(
                    HardwareFilterBuilderFactory(),
                    ServicesUuidConfig()
                ),
                ToNearableFilterTransformer(
                    HardwareFilterBuilderFactory(),
                    ServicesUuidConfig()
                ),
                ToConfigurableDeviceFilterTransformer(
                    HardwareFilterBuilderFactory(),
                    ServicesUuidConfig()
                ),
                ToEstimoteSecureFilterTransformers(
                    HardwareFilterBuilderFactory(),
                    ServicesUuidConfig()
                )
            )
        )
    }
}
