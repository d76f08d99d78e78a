/*
 * Produces an EstimoteScanner by first pulling a ScannerFactory from its provider and then passing
 * it to the module's provideScanner method. The ScannerFactory is fetched again on every get(),
 * and a null scanner from the module is rejected with a NullPointerException.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.scanner.ScannerFactory;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScannerModule_ProvideScannerFactory implements Factory<EstimoteScanner> {
  private final ScannerModule module;

  private final Provider<ScannerFactory> scannerFactoryProvider;

  public ScannerModule_ProvideScannerFactory(ScannerModule module, Provider<ScannerFactory> scannerFactoryProvider) {
    assert module != null;
    this.module = module;
    assert scannerFactoryProvider != null;
    this.scannerFactoryProvider = scannerFactoryProvider;
  }

  @Override
  public EstimoteScanner get() {
    // The provider is called before provideScanner, so a failure while obtaining the
    // ScannerFactory stops here and the module method never runs.
    return Preconditions.checkNotNull(
            module.provideScanner(scannerFactoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteScanner> create(ScannerModule module, Provider<ScannerFactory> scannerFactoryProvider) {
    return new ScannerModule_ProvideScannerFactory(module, scannerFactoryProvider);
  }
}
