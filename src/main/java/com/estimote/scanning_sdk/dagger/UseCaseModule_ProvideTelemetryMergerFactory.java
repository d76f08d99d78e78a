/*
 * A Dagger factory with no inputs: get() returns whatever UseCaseModule.provideTelemetryMerger
 * yields on that call and throws a NullPointerException if it is null; create() just calls the
 * constructor.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.telemetry_merger.TelemetryMerger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves the module's TelemetryMerger and needs no other dependencies.
 */
public final class UseCaseModule_ProvideTelemetryMergerFactory implements Factory<TelemetryMerger> {
  private final UseCaseModule module;

  public UseCaseModule_ProvideTelemetryMergerFactory(UseCaseModule module) {
    // The assert is checked only when assertions are enabled; otherwise a null module fails on the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public TelemetryMerger get() {
    return Preconditions.checkNotNull(
            module.provideTelemetryMerger(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TelemetryMerger> create(UseCaseModule module) {
    return new UseCaseModule_ProvideTelemetryMergerFactory(module);
  }
}
