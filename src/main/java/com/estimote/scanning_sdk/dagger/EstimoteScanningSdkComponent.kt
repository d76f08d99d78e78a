/*
 * Dagger component that joins the seven SDK modules under EstimoteScanningSdkScope, so each scoped
 * provider yields one instance per component. Its only entry points are field injection into the
 * scanner factory and the packet provider wrapper service.
 */
package com.estimote.scanning_sdk.dagger

import com.estimote.scanning_sdk.api.EstimoteBluetoothScannerFactory
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService

import dagger.Component

@EstimoteScanningSdkScope
@Component(
    modules = [
        EstimoteScanningSdkModule::class,
        BluetoothModule::class,
        ScannerModule::class,
        UseCaseModule::class,
        PacketProviderModule::class,
        ScanSettingsTransformersModule::class,
        BluetoothTriggerModule::class
    ]
)
interface EstimoteScanningSdkComponent {
    fun inject(bluetoothScannerFactory: EstimoteBluetoothScannerFactory)
    fun inject(packetProviderWrapperService: PacketProviderWrapperService)
}
