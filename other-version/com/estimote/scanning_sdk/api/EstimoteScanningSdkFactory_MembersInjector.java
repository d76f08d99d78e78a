/*
 * Fills the two provider-backed fields of an already constructed EstimoteScanningSdkFactory,
 * implementing Dagger's MembersInjector contract. The providers are held from construction, either
 * directly or through create, and each injectMembers call asks them for values and assigns those
 * values to the instance.
 */
package com.estimote.scanning_sdk.api;

import com.estimote.scanning_sdk.packet_provider.PacketProvider;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstimoteScanningSdkFactory_MembersInjector implements MembersInjector<EstimoteScanningSdkFactory> {
  private final Provider<PacketProvider> packetProvider;
  private final Provider<PacketProviderWrapperServiceHelper> packetProviderServiceHelperProvider;

  public EstimoteScanningSdkFactory_MembersInjector(
      Provider<PacketProvider> packetProvider,
      Provider<PacketProviderWrapperServiceHelper> packetProviderServiceHelperProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider is stored
    // and surfaces as a NullPointerException at injection time.
    assert packetProvider != null;
    this.packetProvider = packetProvider;
    assert packetProviderServiceHelperProvider != null;
    this.packetProviderServiceHelperProvider = packetProviderServiceHelperProvider;
  }

  public static MembersInjector<EstimoteScanningSdkFactory> create(
      Provider<PacketProvider> packetProvider,
      Provider<PacketProviderWrapperServiceHelper> packetProviderServiceHelperProvider) {
    return new EstimoteScanningSdkFactory_MembersInjector(
        packetProvider, packetProviderServiceHelperProvider);
  }

  @Override
  public void injectMembers(EstimoteScanningSdkFactory instance) {
    // A null target is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call invokes get() anew; whether instances are shared depends on the supplied
    // providers.
    instance.packetProvider = packetProvider.get();
    instance.packetProviderServiceHelper = packetProviderServiceHelperProvider.get();
  }

}
