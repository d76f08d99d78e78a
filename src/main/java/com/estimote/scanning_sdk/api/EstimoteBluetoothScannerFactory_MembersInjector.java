/*
 * Fills the three injectable fields of an EstimoteBluetoothScannerFactory from the providers given
 * at construction. The static create is only a shorthand for the constructor. Because the
 * providers are held rather than their values, each injectMembers call asks every provider again
 * and writes whatever it returns straight into the instance's fields.
 */
package com.estimote.scanning_sdk.api;

import com.estimote.internal_plugins_api.scanning.BluetoothBackgroundTriggerConfigurator;
import com.estimote.scanning_sdk.packet_provider.PacketProvider;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class EstimoteBluetoothScannerFactory_MembersInjector implements MembersInjector<EstimoteBluetoothScannerFactory> {
  private final Provider<PacketProvider> packetProvider;
  private final Provider<PacketProviderWrapperServiceHelper> packetProviderServiceHelperProvider;
  private final Provider<BluetoothBackgroundTriggerConfigurator> bluetoothBackgroundTriggerProvider;
  public EstimoteBluetoothScannerFactory_MembersInjector(Provider<PacketProvider> packetProvider, Provider<PacketProviderWrapperServiceHelper> packetProviderServiceHelperProvider, Provider<BluetoothBackgroundTriggerConfigurator> bluetoothBackgroundTriggerProvider) {  
      // These asserts run only when Java assertions are enabled; with them off a null provider is
      // stored silently and fails later, inside injectMembers.
      assert packetProvider != null;
    this.packetProvider = packetProvider;  
      assert packetProviderServiceHelperProvider != null;
    this.packetProviderServiceHelperProvider = packetProviderServiceHelperProvider;  
      assert bluetoothBackgroundTriggerProvider != null;
    this.bluetoothBackgroundTriggerProvider = bluetoothBackgroundTriggerProvider;
  }

  public static MembersInjector<EstimoteBluetoothScannerFactory> create(Provider<PacketProvider> packetProvider, Provider<PacketProviderWrapperServiceHelper> packetProviderServiceHelperProvider, Provider<BluetoothBackgroundTriggerConfigurator> bluetoothBackgroundTriggerProvider) {  return new EstimoteBluetoothScannerFactory_MembersInjector(packetProvider, packetProviderServiceHelperProvider, bluetoothBackgroundTriggerProvider);
  }

  @Override
  public void injectMembers(EstimoteBluetoothScannerFactory instance) {  
      // A null target is rejected before any provider is called, so a bad call triggers no
      // provider work.
      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If a later provider's get throws, the earlier fields have
    // already been assigned.
    instance.packetProvider = packetProvider.get();
    instance.packetProviderServiceHelper = packetProviderServiceHelperProvider.get();
    instance.bluetoothBackgroundTrigger = bluetoothBackgroundTriggerProvider.get();
  }

}
