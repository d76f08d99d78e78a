/*
 * Supplies a BluetoothAdapter by asking the manager provider for a BluetoothManager and passing it
 * to the module's providesBluetoothAdapter.
 */
package com.estimote.scanning_sdk.dagger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BluetoothModule_ProvidesBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final BluetoothModule module;
  private final Provider<BluetoothManager> bluetoothManagerProvider;
  public BluetoothModule_ProvidesBluetoothAdapterFactory(BluetoothModule module, Provider<BluetoothManager> bluetoothManagerProvider) {  
      assert module != null;
    this.module = module;  
      assert bluetoothManagerProvider != null;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  // Unlike the other factories here, this result is marked @Nullable and is not passed through
  // checkNotNull, so a null adapter from the module reaches the caller unchanged.
  @Override
  @Nullable
  public BluetoothAdapter get() {  return module.providesBluetoothAdapter(bluetoothManagerProvider.get());
  }

  public static Factory<BluetoothAdapter> create(BluetoothModule module, Provider<BluetoothManager> bluetoothManagerProvider) {  return new BluetoothModule_ProvidesBluetoothAdapterFactory(module, bluetoothManagerProvider);
  }

}
