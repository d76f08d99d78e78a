/*
 * Dagger module supplying a single PacketProviderWrapperServiceHelper per scoped component. It is
 * built with its no-argument constructor and shared by every class that injects it.
 */
package com.estimote.scanning_sdk.dagger

import android.annotation.TargetApi
import android.os.Build

import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperServiceHelper

import dagger.Module
import dagger.Provides

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@Module
class EstimoteScanningSdkModule {

    @EstimoteScanningSdkScope
    @Provides
    fun providePacketProviderServiceWrapperStarter(): PacketProviderWrapperServiceHelper {
        return PacketProviderWrapperServiceHelper()
    }
}
