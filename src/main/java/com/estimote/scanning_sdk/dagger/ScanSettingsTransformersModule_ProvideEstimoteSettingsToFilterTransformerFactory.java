/*
 * Supplies the module's settings-to-filter visitor, a ScanSettingsVisitor whose result is a List
 * of Android ScanFilter objects, and needs no dependency besides the module. Each get() calls the
 * module again and rejects a null result with a NullPointerException; create is a static shorthand
 * for the constructor.
 */
package com.estimote.scanning_sdk.dagger;

import android.bluetooth.le.ScanFilter;

import com.estimote.scanning_sdk.settings.ScanSettingsVisitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ScanSettingsTransformersModule_ProvideEstimoteSettingsToFilterTransformerFactory implements Factory<ScanSettingsVisitor<? extends List<ScanFilter>>> {
  private final ScanSettingsTransformersModule module;

  public ScanSettingsTransformersModule_ProvideEstimoteSettingsToFilterTransformerFactory(ScanSettingsTransformersModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ScanSettingsVisitor<? extends List<ScanFilter>> get() {
    return Preconditions.checkNotNull(
            module.provideEstimoteSettingsToFilterTransformer(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanSettingsVisitor<? extends List<ScanFilter>>> create(ScanSettingsTransformersModule module) {
    return new ScanSettingsTransformersModule_ProvideEstimoteSettingsToFilterTransformerFactory(module);
  }
}
