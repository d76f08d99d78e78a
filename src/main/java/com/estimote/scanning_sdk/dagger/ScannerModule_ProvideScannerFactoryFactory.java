/*
 * Builds a ScannerFactory from three inputs: a BluetoothLeScannerProvider, a
 * ScanSettingsTransformerProvider and a visitor that turns scan settings into a list of ScanFilter
 * objects. The constructor only keeps the providers. Each get() fetches all three, in that order,
 * and passes them to the module's provideScannerFactory. It fails with a NullPointerException if
 * the module returns null.
 */
package com.estimote.scanning_sdk.dagger;

import android.bluetooth.le.ScanFilter;

import com.estimote.scanning_sdk.packet_provider.scanner.BluetoothLeScannerProvider;
import com.estimote.scanning_sdk.packet_provider.scanner.ScannerFactory;
import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.ScanSettingsTransformerProvider;
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ScannerModule_ProvideScannerFactoryFactory implements Factory<ScannerFactory> {
  private final ScannerModule module;

  private final Provider<BluetoothLeScannerProvider> bluetoothLeScannerProvider;

  private final Provider<ScanSettingsTransformerProvider> scanSettingsTransformerProvider;

  /**
   * Has the same type that
   * ScanSettingsTransformersModule_ProvideEstimoteSettingsToFilterTransformerFactory serves, so
   * that factory fits here as the third provider.
   */
  private final Provider<ScanSettingsVisitor<? extends List<ScanFilter>>> scanFiltersTransformerProvider;

  public ScannerModule_ProvideScannerFactoryFactory(
      ScannerModule module,
      Provider<BluetoothLeScannerProvider> bluetoothLeScannerProvider,
      Provider<ScanSettingsTransformerProvider> scanSettingsTransformerProvider,
      Provider<ScanSettingsVisitor<? extends List<ScanFilter>>> scanFiltersTransformerProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // fails when get() calls it.
    assert module != null;
    this.module = module;
    assert bluetoothLeScannerProvider != null;
    this.bluetoothLeScannerProvider = bluetoothLeScannerProvider;
    assert scanSettingsTransformerProvider != null;
    this.scanSettingsTransformerProvider = scanSettingsTransformerProvider;
    assert scanFiltersTransformerProvider != null;
    this.scanFiltersTransformerProvider = scanFiltersTransformerProvider;
  }

  @Override
  public ScannerFactory get() {
    return Preconditions.checkNotNull(
            module.provideScannerFactory(
                bluetoothLeScannerProvider.get(),
                scanSettingsTransformerProvider.get(),
                scanFiltersTransformerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards in constructor order. The two transformer parameters have different types, so the
   * compiler rejects a call that swaps them.
   */
  public static Factory<ScannerFactory> create(
      ScannerModule module,
      Provider<BluetoothLeScannerProvider> bluetoothLeScannerProvider,
      Provider<ScanSettingsTransformerProvider> scanSettingsTransformerProvider,
      Provider<ScanSettingsVisitor<? extends List<ScanFilter>>> scanFiltersTransformerProvider) {
    return new ScannerModule_ProvideScannerFactoryFactory(
        module, bluetoothLeScannerProvider, scanSettingsTransformerProvider, scanFiltersTransformerProvider);
  }
}
