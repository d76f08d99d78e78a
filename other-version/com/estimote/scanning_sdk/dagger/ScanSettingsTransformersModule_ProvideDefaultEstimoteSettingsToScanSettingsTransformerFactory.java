/*
 * Supplies the ScanSettingsVisitor that turns default Estimote settings into Android ScanSettings
 * by handing each get() to the held ScanSettingsTransformersModule, while create() wraps a module.
 */
package com.estimote.scanning_sdk.dagger;

import android.bluetooth.le.ScanSettings;

import com.estimote.scanning_sdk.settings.ScanSettingsVisitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanSettingsTransformersModule_ProvideDefaultEstimoteSettingsToScanSettingsTransformerFactory
    implements Factory<ScanSettingsVisitor<ScanSettings>> {
  private final ScanSettingsTransformersModule module;

  public ScanSettingsTransformersModule_ProvideDefaultEstimoteSettingsToScanSettingsTransformerFactory(
      ScanSettingsTransformersModule module) {
    // The assert runs only when assertions are enabled; otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ScanSettingsVisitor<ScanSettings> get() {
    // Every call asks the module anew, so nothing is cached here, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDefaultEstimoteSettingsToScanSettingsTransformer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanSettingsVisitor<ScanSettings>> create(
      ScanSettingsTransformersModule module) {
    return new ScanSettingsTransformersModule_ProvideDefaultEstimoteSettingsToScanSettingsTransformerFactory(
        module);
  }
}
