package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.Timer;
import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.RssiSmootherExpirationCacheFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the RSSI smoother factory from the Timer, which is fetched through its provider.
 */
public final class UseCaseModule_ProvideRssiExpirationCacheFactoryFactory implements Factory<RssiSmootherExpirationCacheFactory> {
  private final UseCaseModule module;

  private final Provider<Timer> timerProvider;

  public UseCaseModule_ProvideRssiExpirationCacheFactoryFactory(UseCaseModule module, Provider<Timer> timerProvider) {
    // The asserts only run when assertions are enabled. Otherwise a null provider fails later, at
    // get().
    assert module != null;
    this.module = module;
    assert timerProvider != null;
    this.timerProvider = timerProvider;
  }

  @Override
  public RssiSmootherExpirationCacheFactory get() {
    // The provider is asked again on every call. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(
            module.provideRssiExpirationCacheFactory(timerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RssiSmootherExpirationCacheFactory> create(UseCaseModule module, Provider<Timer> timerProvider) {
    return new UseCaseModule_ProvideRssiExpirationCacheFactoryFactory(module, timerProvider);
  }
}
