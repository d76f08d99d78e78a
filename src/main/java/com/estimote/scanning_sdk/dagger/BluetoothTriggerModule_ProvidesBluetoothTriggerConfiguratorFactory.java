/*
 * Produces a BluetoothBackgroundTriggerConfigurator by fetching an adapter and a
 * ScanSettingsTransformerProvider from its two providers and passing both to the module's
 * providesBluetoothTriggerConfigurator. The constructor and create only store these references;
 * all the work happens in get, again on each call.
 */
package com.estimote.scanning_sdk.dagger;

import android.bluetooth.BluetoothAdapter;

import com.estimote.internal_plugins_api.scanning.BluetoothBackgroundTriggerConfigurator;
import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.ScanSettingsTransformerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BluetoothTriggerModule_ProvidesBluetoothTriggerConfiguratorFactory implements Factory<BluetoothBackgroundTriggerConfigurator> {
  private final BluetoothTriggerModule module;
  private final Provider<BluetoothAdapter> adapterProvider;
  private final Provider<ScanSettingsTransformerProvider> scanSettingsTransformerProvider;
  public BluetoothTriggerModule_ProvidesBluetoothTriggerConfiguratorFactory(BluetoothTriggerModule module, Provider<BluetoothAdapter> adapterProvider, Provider<ScanSettingsTransformerProvider> scanSettingsTransformerProvider) {  
      // These asserts check arguments only when assertions are enabled; otherwise nulls are kept
      // and surface in get.
      assert module != null;
    this.module = module;  
      assert adapterProvider != null;
    this.adapterProvider = adapterProvider;  
      assert scanSettingsTransformerProvider != null;
    this.scanSettingsTransformerProvider = scanSettingsTransformerProvider;
  }

  // Java evaluates the arguments left to right, so the adapter is fetched before the transformer
  // provider. A null result from the module raises NullPointerException with this message.
  @Override
  public BluetoothBackgroundTriggerConfigurator get() {  return Preconditions.checkNotNull(module.providesBluetoothTriggerConfigurator(adapterProvider.get(), scanSettingsTransformerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothBackgroundTriggerConfigurator> create(BluetoothTriggerModule module, Provider<BluetoothAdapter> adapterProvider, Provider<ScanSettingsTransformerProvider> scanSettingsTransformerProvider) {  return new BluetoothTriggerModule_ProvidesBluetoothTriggerConfiguratorFactory(module, adapterProvider, scanSettingsTransformerProvider);
  }

}
