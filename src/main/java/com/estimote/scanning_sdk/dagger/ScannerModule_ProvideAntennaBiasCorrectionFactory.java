/*
 * Lets dependency wiring obtain an AntennaBiasCorrection through the Factory interface. The module
 * reference is held for the factory's lifetime and called once per get(), with nothing kept
 * between calls.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.antenna_bias.AntennaBiasCorrection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves whatever provideAntennaBiasCorrection returns and needs no other dependencies.
 */
public final class ScannerModule_ProvideAntennaBiasCorrectionFactory implements Factory<AntennaBiasCorrection> {
  private final ScannerModule module;

  public ScannerModule_ProvideAntennaBiasCorrectionFactory(ScannerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AntennaBiasCorrection get() {
    // A null from the module fails here with a NullPointerException instead of being passed on to
    // the caller.
    return Preconditions.checkNotNull(
            module.provideAntennaBiasCorrection(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AntennaBiasCorrection> create(ScannerModule module) {
    return new ScannerModule_ProvideAntennaBiasCorrectionFactory(module);
  }
}
