/*
 * A Dagger factory whose get() feeds one TelemetryMerger, taken from its provider, to
 * UseCaseModule.provideEstimoteTelemetryFullUseCase and returns the result. create() is a static
 * shortcut to the constructor. The instance keeps no state beyond the module and that single
 * provider.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.telemetry_merger.TelemetryMerger;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryFullScanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the full telemetry use case from the TelemetryMerger alone.
 */
public final class UseCaseModule_ProvideEstimoteTelemetryFullUseCaseFactory implements Factory<EstimoteTelemetryFullScanUseCase> {
  private final UseCaseModule module;

  private final Provider<TelemetryMerger> telemetryMergerProvider;

  public UseCaseModule_ProvideEstimoteTelemetryFullUseCaseFactory(UseCaseModule module, Provider<TelemetryMerger> telemetryMergerProvider) {
    // Java assertions run only when enabled, so a null module or provider is otherwise accepted
    // here and fails with a NullPointerException only once get() is called.
    assert module != null;
    this.module = module;
    assert telemetryMergerProvider != null;
    this.telemetryMergerProvider = telemetryMergerProvider;
  }

  @Override
  public EstimoteTelemetryFullScanUseCase get() {
    // The provider is asked again on every call. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(
            module.provideEstimoteTelemetryFullUseCase(telemetryMergerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteTelemetryFullScanUseCase> create(UseCaseModule module, Provider<TelemetryMerger> telemetryMergerProvider) {
    return new UseCaseModule_ProvideEstimoteTelemetryFullUseCaseFactory(module, telemetryMergerProvider);
  }
}
