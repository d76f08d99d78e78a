/*
 * Builds a PacketProvider on demand by taking one instance from each of sixteen scan use case
 * providers and handing them, in a fixed positional order, to the module's providesPacketProvider
 * method. The constructor only stores the module and the providers, so no use case is fetched or
 * created until get() runs. Each get() call fetches every argument again and calls the module
 * again, with no caching in this class. Whether callers end up sharing one PacketProvider
 * therefore depends only on what the providers and the module return. The static create method is
 * the entry point for wiring code and behaves exactly like the constructor.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.PacketProvider;
import com.estimote.scanning_sdk.packet_provider.use_cases.EddystoneUidScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteConnectivityScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteLocationScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteMeshScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteMirrorScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteNearableScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteSecureScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryAV0ScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryAV1ScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryAV2ScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryBV0ScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryBV1ScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryBV2ScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryFullScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteUwbScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.IBeaconScanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PacketProviderModule_ProvidesPacketProviderFactory implements Factory<PacketProvider> {
  /**
   * Module whose providesPacketProvider method does the real construction; this class only gathers
   * that method's sixteen arguments and checks its result.
   */
  private final PacketProviderModule module;

  /**
   * Each Provider field from here down supplies exactly one argument of providesPacketProvider,
   * and get() reads them in the order they are declared. Adding or removing a use case means
   * changing the fields, the constructor, get() and create together.
   */
  private final Provider<IBeaconScanUseCase> iBeaconScanUseCaseProvider;

  private final Provider<EddystoneUidScanUseCase> eddystoneUidScanUseCaseProvider;

  private final Provider<EstimoteLocationScanUseCase> estimoteLocationScanUseCaseProvider;

  private final Provider<EstimoteMeshScanUseCase> estimoteMeshScanUseCaseProvider;

  private final Provider<EstimoteConnectivityScanUseCase> estimoteConnectivityScanUseCaseProvider;

  private final Provider<EstimoteNearableScanUseCase> estimoteNearableScanUseCaseProvider;

  private final Provider<EstimoteUwbScanUseCase> estimoteUwbScanUseCaseProvider;

  private final Provider<EstimoteMirrorScanUseCase> estimoteMirrorScanUseCaseProvider;

  /**
   * The six telemetry providers for the A and B variants 0 to 2 each have their own field and
   * produce their own argument, separate from the full-telemetry provider further down.
   */
  private final Provider<EstimoteTelemetryAV0ScanUseCase>
      estimoteTelemetryAV0ScanUseCaseProvider;

  private final Provider<EstimoteTelemetryAV1ScanUseCase>
      estimoteTelemetryAV1ScanUseCaseProvider;

  private final Provider<EstimoteTelemetryAV2ScanUseCase>
      estimoteTelemetryAV2ScanUseCaseProvider;

  private final Provider<EstimoteTelemetryBV0ScanUseCase>
      estimoteTelemetryBV0ScanUseCaseProvider;

  private final Provider<EstimoteTelemetryBV1ScanUseCase>
      estimoteTelemetryBV1ScanUseCaseProvider;

  private final Provider<EstimoteTelemetryBV2ScanUseCase>
      estimoteTelemetryBV2ScanUseCaseProvider;

  private final Provider<EstimoteTelemetryFullScanUseCase>
      estimoteTelemetryFullScanUseCaseProvider;

  /**
   * Last argument of providesPacketProvider; get() fetches it only after all fifteen providers
   * above have returned.
   */
  private final Provider<EstimoteSecureScanUseCase> estimoteSecureScanUseCaseProvider;

  /**
   * Stores its references and does no other work, so building this factory cannot fail because of
   * a use case. The parameter order is the same one that create forwards positionally.
   */
  public PacketProviderModule_ProvidesPacketProviderFactory(
      PacketProviderModule module,
      Provider<IBeaconScanUseCase> iBeaconScanUseCaseProvider,
      Provider<EddystoneUidScanUseCase> eddystoneUidScanUseCaseProvider,
      Provider<EstimoteLocationScanUseCase> estimoteLocationScanUseCaseProvider,
      Provider<EstimoteMeshScanUseCase> estimoteMeshScanUseCaseProvider,
      Provider<EstimoteConnectivityScanUseCase> estimoteConnectivityScanUseCaseProvider,
      Provider<EstimoteNearableScanUseCase> estimoteNearableScanUseCaseProvider,
      Provider<EstimoteUwbScanUseCase> estimoteUwbScanUseCaseProvider,
      Provider<EstimoteMirrorScanUseCase> estimoteMirrorScanUseCaseProvider,
      Provider<EstimoteTelemetryAV0ScanUseCase> estimoteTelemetryAV0ScanUseCaseProvider,
      Provider<EstimoteTelemetryAV1ScanUseCase> estimoteTelemetryAV1ScanUseCaseProvider,
      Provider<EstimoteTelemetryAV2ScanUseCase> estimoteTelemetryAV2ScanUseCaseProvider,
      Provider<EstimoteTelemetryBV0ScanUseCase> estimoteTelemetryBV0ScanUseCaseProvider,
      Provider<EstimoteTelemetryBV1ScanUseCase> estimoteTelemetryBV1ScanUseCaseProvider,
      Provider<EstimoteTelemetryBV2ScanUseCase> estimoteTelemetryBV2ScanUseCaseProvider,
      Provider<EstimoteTelemetryFullScanUseCase> estimoteTelemetryFullScanUseCaseProvider,
      Provider<EstimoteSecureScanUseCase> estimoteSecureScanUseCaseProvider) {
    // Each assert guards one dependency, but Java evaluates asserts only when the JVM runs with
    // assertions enabled. Without them, a null provider is stored silently and shows up later as a
    // NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
    assert iBeaconScanUseCaseProvider != null;
    this.iBeaconScanUseCaseProvider = iBeaconScanUseCaseProvider;
    assert eddystoneUidScanUseCaseProvider != null;
    this.eddystoneUidScanUseCaseProvider = eddystoneUidScanUseCaseProvider;
    assert estimoteLocationScanUseCaseProvider != null;
    this.estimoteLocationScanUseCaseProvider = estimoteLocationScanUseCaseProvider;
    assert estimoteMeshScanUseCaseProvider != null;
    this.estimoteMeshScanUseCaseProvider = estimoteMeshScanUseCaseProvider;
    assert estimoteConnectivityScanUseCaseProvider != null;
    this.estimoteConnectivityScanUseCaseProvider = estimoteConnectivityScanUseCaseProvider;
    assert estimoteNearableScanUseCaseProvider != null;
    this.estimoteNearableScanUseCaseProvider = estimoteNearableScanUseCaseProvider;
    assert estimoteUwbScanUseCaseProvider != null;
    this.estimoteUwbScanUseCaseProvider = estimoteUwbScanUseCaseProvider;
    assert estimoteMirrorScanUseCaseProvider != null;
    this.estimoteMirrorScanUseCaseProvider = estimoteMirrorScanUseCaseProvider;
    assert estimoteTelemetryAV0ScanUseCaseProvider != null;
    this.estimoteTelemetryAV0ScanUseCaseProvider = estimoteTelemetryAV0ScanUseCaseProvider;
    assert estimoteTelemetryAV1ScanUseCaseProvider != null;
    this.estimoteTelemetryAV1ScanUseCaseProvider = estimoteTelemetryAV1ScanUseCaseProvider;
    assert estimoteTelemetryAV2ScanUseCaseProvider != null;
    this.estimoteTelemetryAV2ScanUseCaseProvider = estimoteTelemetryAV2ScanUseCaseProvider;
    assert estimoteTelemetryBV0ScanUseCaseProvider != null;
    this.estimoteTelemetryBV0ScanUseCaseProvider = estimoteTelemetryBV0ScanUseCaseProvider;
    assert estimoteTelemetryBV1ScanUseCaseProvider != null;
    this.estimoteTelemetryBV1ScanUseCaseProvider = estimoteTelemetryBV1ScanUseCaseProvider;
    assert estimoteTelemetryBV2ScanUseCaseProvider != null;
    this.estimoteTelemetryBV2ScanUseCaseProvider = estimoteTelemetryBV2ScanUseCaseProvider;
    assert estimoteTelemetryFullScanUseCaseProvider != null;
    this.estimoteTelemetryFullScanUseCaseProvider = estimoteTelemetryFullScanUseCaseProvider;
    assert estimoteSecureScanUseCaseProvider != null;
    this.estimoteSecureScanUseCaseProvider = estimoteSecureScanUseCaseProvider;
  }

  /**
   * Java evaluates the sixteen provider get() calls left to right, so the use cases are obtained
   * in the listed order before providesPacketProvider runs. If any provider throws, the ones after
   * it are not called and the module method never runs. A second get() repeats the whole sequence
   * from the first provider.
   */
  @Override
  public PacketProvider get() {
    // checkNotNull passes a non-null result through unchanged and turns a null from the module
    // into a NullPointerException with the message below, so callers of get() never receive null.
    return Preconditions.checkNotNull(
            module.providesPacketProvider(
                iBeaconScanUseCaseProvider.get(),
                eddystoneUidScanUseCaseProvider.get(),
                estimoteLocationScanUseCaseProvider.get(),
                estimoteMeshScanUseCaseProvider.get(),
                estimoteConnectivityScanUseCaseProvider.get(),
                estimoteNearableScanUseCaseProvider.get(),
                estimoteUwbScanUseCaseProvider.get(),
                estimoteMirrorScanUseCaseProvider.get(),
                estimoteTelemetryAV0ScanUseCaseProvider.get(),
                estimoteTelemetryAV1ScanUseCaseProvider.get(),
                estimoteTelemetryAV2ScanUseCaseProvider.get(),
                estimoteTelemetryBV0ScanUseCaseProvider.get(),
                estimoteTelemetryBV1ScanUseCaseProvider.get(),
                estimoteTelemetryBV2ScanUseCaseProvider.get(),
                estimoteTelemetryFullScanUseCaseProvider.get(),
                estimoteSecureScanUseCaseProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the constructor and returns the instance typed only as
   * Factory<PacketProvider>. It adds no checks of its own, so the same asserts and the same lazy
   * fetching apply.
   */
  public static Factory<PacketProvider> create(
      PacketProviderModule module,
      Provider<IBeaconScanUseCase> iBeaconScanUseCaseProvider,
      Provider<EddystoneUidScanUseCase> eddystoneUidScanUseCaseProvider,
      Provider<EstimoteLocationScanUseCase> estimoteLocationScanUseCaseProvider,
      Provider<EstimoteMeshScanUseCase> estimoteMeshScanUseCaseProvider,
      Provider<EstimoteConnectivityScanUseCase> estimoteConnectivityScanUseCaseProvider,
      Provider<EstimoteNearableScanUseCase> estimoteNearableScanUseCaseProvider,
      Provider<EstimoteUwbScanUseCase> estimoteUwbScanUseCaseProvider,
      Provider<EstimoteMirrorScanUseCase> estimoteMirrorScanUseCaseProvider,
      Provider<EstimoteTelemetryAV0ScanUseCase> estimoteTelemetryAV0ScanUseCaseProvider,
      Provider<EstimoteTelemetryAV1ScanUseCase> estimoteTelemetryAV1ScanUseCaseProvider,
      Provider<EstimoteTelemetryAV2ScanUseCase> estimoteTelemetryAV2ScanUseCaseProvider,
      Provider<EstimoteTelemetryBV0ScanUseCase> estimoteTelemetryBV0ScanUseCaseProvider,
      Provider<EstimoteTelemetryBV1ScanUseCase> estimoteTelemetryBV1ScanUseCaseProvider,
      Provider<EstimoteTelemetryBV2ScanUseCase> estimoteTelemetryBV2ScanUseCaseProvider,
      Provider<EstimoteTelemetryFullScanUseCase> estimoteTelemetryFullScanUseCaseProvider,
      Provider<EstimoteSecureScanUseCase> estimoteSecureScanUseCaseProvider) {
    // Arguments are forwarded in the same sixteen-position order the constructor declares.
    return new PacketProviderModule_ProvidesPacketProviderFactory(
        module,
        iBeaconScanUseCaseProvider,
        eddystoneUidScanUseCaseProvider,
        estimoteLocationScanUseCaseProvider,
        estimoteMeshScanUseCaseProvider,
        estimoteConnectivityScanUseCaseProvider,
        estimoteNearableScanUseCaseProvider,
        estimoteUwbScanUseCaseProvider,
        estimoteMirrorScanUseCaseProvider,
        estimoteTelemetryAV0ScanUseCaseProvider,
        estimoteTelemetryAV1ScanUseCaseProvider,
        estimoteTelemetryAV2ScanUseCaseProvider,
        estimoteTelemetryBV0ScanUseCaseProvider,
        estimoteTelemetryBV1ScanUseCaseProvider,
        estimoteTelemetryBV2ScanUseCaseProvider,
        estimoteTelemetryFullScanUseCaseProvider,
        estimoteSecureScanUseCaseProvider);
  }
}
