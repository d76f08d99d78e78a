/*
 * Hands out the module's BluetoothManager. It needs nothing beyond the module itself.
 */
package com.estimote.scanning_sdk.dagger;

import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BluetoothModule_ProvidesBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final BluetoothModule module;
  public BluetoothModule_ProvidesBluetoothManagerFactory(BluetoothModule module) {  
      assert module != null;
    this.module = module;
  }

  // A null from providesBluetoothManager becomes a NullPointerException here instead of being
  // passed on.
  @Override
  public BluetoothManager get() {  return Preconditions.checkNotNull(module.providesBluetoothManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothManager> create(BluetoothModule module) {  return new BluetoothModule_ProvidesBluetoothManagerFactory(module);
  }

}
