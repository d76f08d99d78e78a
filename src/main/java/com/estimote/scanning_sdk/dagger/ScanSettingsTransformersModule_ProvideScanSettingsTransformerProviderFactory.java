/*
 * Hands out the ScanSettingsTransformerProvider built by the module's
 * provideScanSettingsTransformerProvider method, with no inputs besides the module. Nothing is
 * cached here: every get() calls the module method again, and a null return becomes a
 * NullPointerException instead of reaching the caller.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.ScanSettingsTransformerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanSettingsTransformersModule_ProvideScanSettingsTransformerProviderFactory implements Factory<ScanSettingsTransformerProvider> {
  private final ScanSettingsTransformersModule module;

  public ScanSettingsTransformersModule_ProvideScanSettingsTransformerProviderFactory(ScanSettingsTransformersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ScanSettingsTransformerProvider get() {
    return Preconditions.checkNotNull(
            module.provideScanSettingsTransformerProvider(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor and returns the instance as a Factory.
   */
  public static Factory<ScanSettingsTransformerProvider> create(ScanSettingsTransformersModule module) {
    return new ScanSettingsTransformersModule_ProvideScanSettingsTransformerProviderFactory(module);
  }
}
