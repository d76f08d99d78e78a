/*
 * Builds a BluetoothLeScannerProvider from the adapter returned by the adapter provider, via the
 * module's providesBluetoothLeScanner. A new adapter lookup and module call happen on every get.
 */
package com.estimote.scanning_sdk.dagger;

import android.bluetooth.BluetoothAdapter;

import com.estimote.scanning_sdk.packet_provider.scanner.BluetoothLeScannerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BluetoothModule_ProvidesBluetoothLeScannerFactory implements Factory<BluetoothLeScannerProvider> {
  private final BluetoothModule module;
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;
  public BluetoothModule_ProvidesBluetoothLeScannerFactory(BluetoothModule module, Provider<BluetoothAdapter> bluetoothAdapterProvider) {  
      assert module != null;
    this.module = module;  
      assert bluetoothAdapterProvider != null;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  // checkNotNull turns a null module result into a NullPointerException carrying this message, so
  // this get never returns null.
  @Override
  public BluetoothLeScannerProvider get() {  return Preconditions.checkNotNull(module.providesBluetoothLeScanner(bluetoothAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothLeScannerProvider> create(BluetoothModule module, Provider<BluetoothAdapter> bluetoothAdapterProvider) {  return new BluetoothModule_ProvidesBluetoothLeScannerFactory(module, bluetoothAdapterProvider);
  }

}
