/*
 * A Dagger factory: each get() returns the result of UseCaseModule.provideTimer for that call and
 * throws a NullPointerException on null; create() only wraps the constructor.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.Timer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves the module's Timer and needs no other dependencies.
 */
public final class UseCaseModule_ProvideTimerFactory implements Factory<Timer> {
  private final UseCaseModule module;

  public UseCaseModule_ProvideTimerFactory(UseCaseModule module) {
    // This is checked only when Java assertions are on; otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Timer get() {
    return Preconditions.checkNotNull(
            module.provideTimer(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Timer> create(UseCaseModule module) {
    return new UseCaseModule_ProvideTimerFactory(module);
  }
}
