/*
 * Supplies the PacketProviderWrapperServiceHelper binding by delegating each get() to the module's
 * provides method. The component wraps it in DoubleCheck, so that method runs once per component.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperServiceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EstimoteScanningSdkModule_ProvidePacketProviderServiceWrapperStarterFactory
    implements Factory<PacketProviderWrapperServiceHelper> {
  private final EstimoteScanningSdkModule module;

  public EstimoteScanningSdkModule_ProvidePacketProviderServiceWrapperStarterFactory(
          EstimoteScanningSdkModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A null from the module method becomes a NullPointerException carrying this message instead of
   * reaching consumers.
   */
  @Override
  public PacketProviderWrapperServiceHelper get() {
    return Preconditions.checkNotNull(
            module.providePacketProviderServiceWrapperStarter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PacketProviderWrapperServiceHelper> create(
      EstimoteScanningSdkModule module) {
    return new EstimoteScanningSdkModule_ProvidePacketProviderServiceWrapperStarterFactory(module);
  }
}
