/*
 * Creates an EddystoneUidScanUseCase from a scanner and an RssiSmootherExpirationCacheFactory.
 * Both are pulled from providers each time get() runs and passed to the module's
 * provideEddystoneUidScanUseCase. Its Factory type matches the EddystoneUidScanUseCase provider
 * that PacketProviderModule_ProvidesPacketProviderFactory takes as its second use case argument.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.RssiSmootherExpirationCacheFactory;
import com.estimote.scanning_sdk.packet_provider.use_cases.EddystoneUidScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideEddystoneUidScanUseCaseFactory implements Factory<EddystoneUidScanUseCase> {
  private final UseCaseModule module;

  private final Provider<EstimoteScanner> estimoteScannerProvider;

  /**
   * Second argument to the module method; on every get() it is fetched after the scanner.
   */
  private final Provider<RssiSmootherExpirationCacheFactory> rssiSmootherExpirationCacheFactoryProvider;

  public UseCaseModule_ProvideEddystoneUidScanUseCaseFactory(
      UseCaseModule module,
      Provider<EstimoteScanner> estimoteScannerProvider,
      Provider<RssiSmootherExpirationCacheFactory> rssiSmootherExpirationCacheFactoryProvider) {
    assert module != null;
    this.module = module;
    assert estimoteScannerProvider != null;
    this.estimoteScannerProvider = estimoteScannerProvider;
    assert rssiSmootherExpirationCacheFactoryProvider != null;
    this.rssiSmootherExpirationCacheFactoryProvider = rssiSmootherExpirationCacheFactoryProvider;
  }

  @Override
  public EddystoneUidScanUseCase get() {
    // The scanner is obtained first, then the cache factory, and only then does the module run. A
    // null use case from the module becomes a NullPointerException, and each call builds a new
    // result.
    return Preconditions.checkNotNull(
            module.provideEddystoneUidScanUseCase(
                estimoteScannerProvider.get(), rssiSmootherExpirationCacheFactoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor that keeps the same argument order.
   */
  public static Factory<EddystoneUidScanUseCase> create(
      UseCaseModule module,
      Provider<EstimoteScanner> estimoteScannerProvider,
      Provider<RssiSmootherExpirationCacheFactory> rssiSmootherExpirationCacheFactoryProvider) {
    return new UseCaseModule_ProvideEddystoneUidScanUseCaseFactory(
        module, estimoteScannerProvider, rssiSmootherExpirationCacheFactoryProvider);
  }
}
