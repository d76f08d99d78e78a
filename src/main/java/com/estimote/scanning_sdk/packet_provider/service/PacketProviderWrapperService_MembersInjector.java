/*
 * Implements Dagger's member injection for PacketProviderWrapperService by filling its two
 * dependency fields from the providers passed in at construction. create only wraps the
 * constructor, and injectMembers calls each provider's get on every injection.
 */
package com.estimote.scanning_sdk.packet_provider.service;

import com.estimote.scanning_sdk.packet_provider.PacketProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PacketProviderWrapperService_MembersInjector
  implements MembersInjector<PacketProviderWrapperService>
{
  private final Provider<PacketProviderWrapperServiceHelper> serviceHelperProvider;
  private final Provider<PacketProvider> packetProvider;
  
  public PacketProviderWrapperService_MembersInjector(Provider<PacketProviderWrapperServiceHelper> serviceHelperProvider, Provider<PacketProvider> packetProvider)
  {
    // These asserts take effect only when the JVM runs with assertions enabled.
    assert (serviceHelperProvider != null);
    this.serviceHelperProvider = serviceHelperProvider;
    assert (packetProvider != null);
    this.packetProvider = packetProvider;
  }
  
  public static MembersInjector<PacketProviderWrapperService> create(Provider<PacketProviderWrapperServiceHelper> serviceHelperProvider, Provider<PacketProvider> packetProvider)
  {
    return new PacketProviderWrapperService_MembersInjector(serviceHelperProvider, packetProvider);
  }
  
  @Override
  public void injectMembers(PacketProviderWrapperService instance)
  {
    // A null target fails before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they must be accessible from this package.
    instance.serviceHelper = ((PacketProviderWrapperServiceHelper)this.serviceHelperProvider.get());
    instance.packetProvider = ((PacketProvider)this.packetProvider.get());
  }
}
