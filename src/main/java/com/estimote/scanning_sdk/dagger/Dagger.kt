/*
 * Process-wide holder of the single scanning SDK component. create must run before either
 * injectInTo overload. It builds the component graph from the application context and device build
 * values and stores it in instance. Each injectInTo then hands its target to that stored component
 * for field injection.
 */
package com.estimote.scanning_sdk.dagger

import android.annotation.TargetApi
import android.content.Context
import android.os.Build

import com.estimote.scanning_sdk.api.EstimoteBluetoothScannerFactory
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class Dagger private constructor(
    applicationContext: Context
) {

    companion object {

        fun create(
            applicationContext: Context
        ): Dagger {
            // Once an instance exists it is returned as is, so the context passed to any later
            // create call is ignored.
            return instance ?: Dagger(
                applicationContext
            ).apply { instance = this }
        }

        private var instance: Dagger? = null
        private val DAGGER: Dagger
            get() {
                // Calling injectInTo before create ends up here and throws IllegalStateException.
                return instance ?: throw IllegalStateException("Dagger needs to be initialized first!")
            }

        fun injectInTo(bluetoothScannerFactory: EstimoteBluetoothScannerFactory) {
            DAGGER.scanningSdkComponent.inject(bluetoothScannerFactory)
        }

        fun injectInTo(packetProviderWrapperService: PacketProviderWrapperService) {
            DAGGER.scanningSdkComponent.inject(packetProviderWrapperService)
        }
    }

    private val scanningSdkComponent: EstimoteScanningSdkComponent

    init {
        // The graph is built eagerly in init. ScannerModule receives the SDK level, manufacturer
        // and model, while ScanSettingsTransformersModule receives only the SDK level and
        // manufacturer, all read from android.os.Build.
        scanningSdkComponent = DaggerEstimoteScanningSdkComponent.builder()
            .estimoteScanningSdkModule(EstimoteScanningSdkModule())
            .bluetoothModule(BluetoothModule(applicationContext))
            .packetProviderModule(PacketProviderModule())
            .scannerModule(
                ScannerModule(
                    Build.VERSION.SDK_INT,
                    Build.MANUFACTURER,
                    Build.MODEL
                )
            )
            .useCaseModule(UseCaseModule())
            .scanSettingsTransformersModule(
                ScanSettingsTransformersModule(
                    Build.VERSION.SDK_INT,
                    Build.MANUFACTURER
                )
            )
            .bluetoothTriggerModule(BluetoothTriggerModule())
            .build()
    }
}
