package com.estimote.scanning_sdk.api

import android.app.Notification
import android.content.Context
import com.estimote.internal_plugins_api.scanning.BluetoothBackgroundTriggerConfigurator
import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.scanning_sdk.dagger.Dagger
import com.estimote.scanning_sdk.packet_provider.PacketProvider
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperServiceHelper
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The host's entry point. Building it creates the graph (once per process) and injects the
 * fields below.
 */
class EstimoteBluetoothScannerFactory(private val applicationContext: Context) {

    @Inject
    lateinit var packetProvider: PacketProvider

    @Inject
    lateinit var packetProviderServiceHelper: PacketProviderWrapperServiceHelper

    @Inject
    lateinit var bluetoothBackgroundTrigger: BluetoothBackgroundTriggerConfigurator

    init {
        Dagger.create(applicationContext)
        Dagger.injectInTo(this)
    }

    /**
     * Scans in the caller's process, for as long as the host keeps it alive.
     */
    fun getSimpleScanner(): BluetoothScanner =
        EstimoteBluetoothScanner { Observable.just(packetProvider) }

    /**
     * Each scan starts PacketProviderWrapperService in the foreground with the given notification
     * and scans through it; stopping the scan unbinds the service, which then stops.
     */
    fun getScannerWithForegroundService(notification: Notification): BluetoothScanner =
        EstimoteBluetoothScanner { packetProviderServiceHelper.startAndBind(applicationContext, notification) }

    fun getBluetoothBackgroundTriggerConfigurator(): BluetoothBackgroundTriggerConfigurator =
        bluetoothBackgroundTrigger
}
