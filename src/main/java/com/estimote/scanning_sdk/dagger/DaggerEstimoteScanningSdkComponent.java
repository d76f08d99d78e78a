/*
 * Builds and wires the object graph for the scanning SDK. A Builder collects the module instances,
 * the private constructor calls initialize once, and initialize chains providers from the
 * Bluetooth manager through the adapter, the LE scanner provider, the scanner factory and the
 * scanner into per-packet-type scan use cases that feed a single PacketProvider. Every provider is
 * wrapped with DoubleCheck, so each dependency is created lazily on its first get() and one
 * instance is then shared by every consumer of this component. The two inject methods fill the
 * fields of objects the component does not construct itself, using members injectors built from
 * those shared providers.
 */
package com.estimote.scanning_sdk.dagger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanFilter;

import com.estimote.internal_plugins_api.scanning.BluetoothBackgroundTriggerConfigurator;
import com.estimote.scanning_sdk.api.EstimoteBluetoothScannerFactory;
import com.estimote.scanning_sdk.api.EstimoteBluetoothScannerFactory_MembersInjector;
import com.estimote.scanning_sdk.packet_provider.PacketProvider;
import com.estimote.scanning_sdk.packet_provider.antenna_bias.AntennaBiasCorrection;
import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.RssiSmootherExpirationCacheFactory;
import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.Timer;
import com.estimote.scanning_sdk.packet_provider.scanner.BluetoothLeScannerProvider;
import com.estimote.scanning_sdk.packet_provider.scanner.ScannerFactory;
import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.ScanSettingsTransformerProvider;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperServiceHelper;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService_MembersInjector;
import com.estimote.scanning_sdk.packet_provider.telemetry_merger.TelemetryMerger;
import com.estimote.scanning_sdk.packet_provider.use_cases.EddystoneUidScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteConnectivityScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteLocationScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteMeshScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteMirrorScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteNearableScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner;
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
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds one cached provider per binding. Each field is assigned once in initialize and never
 * changed, so a component instance acts as the scope for every instance it hands out, and two
 * component instances share no cached objects.
 */
public final class DaggerEstimoteScanningSdkComponent implements EstimoteScanningSdkComponent {
  /**
   * Root of the Bluetooth chain: the adapter provider is built from this one and the LE scanner
   * provider from the adapter, so one manager instance backs all three.
   */
  private Provider<BluetoothManager> providesBluetoothManagerProvider;

  private Provider<BluetoothAdapter> providesBluetoothAdapterProvider;

  private Provider<BluetoothLeScannerProvider> providesBluetoothLeScannerProvider;

  private Provider<ScanSettingsTransformerProvider> provideScanSettingsTransformerProvider;

  /**
   * Turns scan settings into a list of ScanFilter objects; the scanner factory receives it
   * alongside the settings transformer provider.
   */
  private Provider<ScanSettingsVisitor<? extends List<ScanFilter>>>
      provideEstimoteSettingsToFilterTransformerProvider;

  private Provider<ScannerFactory> provideScannerFactoryProvider;

  /**
   * Single EstimoteScanner obtained from the scanner factory; every scan use case except the full
   * telemetry one is built on this same instance.
   */
  private Provider<EstimoteScanner> provideScannerProvider;

  private Provider<Timer> provideTimerProvider;

  /**
   * Shared RSSI expiration cache factory, built on the single Timer and passed to every use case
   * that also takes the scanner.
   */
  private Provider<RssiSmootherExpirationCacheFactory> provideRssiExpirationCacheFactoryProvider;

  /**
   * Passed only to the iBeacon, Estimote Location and Estimote Mirror use cases.
   */
  private Provider<AntennaBiasCorrection> provideAntennaBiasCorrectionProvider;

  private Provider<IBeaconScanUseCase> provideIBeaconScanUseCaseProvider;

  private Provider<EddystoneUidScanUseCase> provideEddystoneUidScanUseCaseProvider;

  private Provider<EstimoteLocationScanUseCase> provideEstimoteLocationScanUseCaseProvider;

  private Provider<EstimoteMeshScanUseCase> provideEstimoteMeshScanUseCaseProvider;

  private Provider<EstimoteConnectivityScanUseCase> provideEstimoteConnectivityScanUseCaseProvider;

  private Provider<EstimoteNearableScanUseCase> provideEstimoteNearableScanUseCaseProvider;

  private Provider<EstimoteUwbScanUseCase> provideEstimoteUwbScanUseCaseProvider;

  private Provider<EstimoteMirrorScanUseCase> provideEstimoteMirrorScanUseCaseProvider;

  private Provider<EstimoteTelemetryAV0ScanUseCase> provideEstimoteTelemetryAV0ScanUseCaseProvider;

  private Provider<EstimoteTelemetryAV1ScanUseCase> provideEstimoteTelemetryAV1ScanUseCaseProvider;

  private Provider<EstimoteTelemetryAV2ScanUseCase> provideEstimoteTelemetryAV2ScanUseCaseProvider;

  private Provider<EstimoteTelemetryBV0ScanUseCase> provideEstimoteTelemetryBV0ScanUseCaseProvider;

  private Provider<EstimoteTelemetryBV1ScanUseCase> provideEstimoteTelemetryBV1ScanUseCaseProvider;

  private Provider<EstimoteTelemetryBV2ScanUseCase> provideEstimoteTelemetryBV2ScanUseCaseProvider;

  private Provider<TelemetryMerger> provideTelemetryMergerProvider;

  private Provider<EstimoteTelemetryFullScanUseCase> provideEstimoteTelemetryFullUseCaseProvider;

  private Provider<EstimoteSecureScanUseCase> provideEstimoteSecureScanUseCaseProvider;

  /**
   * Aggregates all sixteen use case providers. Both members injectors read this same provider, so
   * an injected scanner factory and wrapper service see one PacketProvider.
   */
  private Provider<PacketProvider> providesPacketProvider;

  private Provider<PacketProviderWrapperServiceHelper>
      providePacketProviderServiceWrapperStarterProvider;

  private Provider<BluetoothBackgroundTriggerConfigurator>
      providesBluetoothTriggerConfiguratorProvider;

  /**
   * Sets the packet provider, wrapper service helper and Bluetooth trigger configurator into an
   * EstimoteBluetoothScannerFactory passed to inject.
   */
  private MembersInjector<EstimoteBluetoothScannerFactory>
      estimoteBluetoothScannerFactoryMembersInjector;

  /**
   * Built from the wrapper service helper and packet provider providers, and applied to a
   * PacketProviderWrapperService passed to inject.
   */
  private MembersInjector<PacketProviderWrapperService> packetProviderWrapperServiceMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already filled or rejected every module
   * field. The assert runs only when JVM assertions are enabled.
   */
  private DaggerEstimoteScanningSdkComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must set the Bluetooth, scan settings transformers and scanner modules before build(),
   * or it throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call captures the current value of the fields it is given. A
   * provider must be assigned before any line that passes it on. For example, moving the adapter
   * assignment below the LE scanner assignment would hand that factory a null provider.
   * DoubleCheck.provider does not call get(), so the wrapped objects are created only when a
   * consumer first asks for them.
   */
  private void initialize(final Builder builder) {
    this.providesBluetoothManagerProvider =
        DoubleCheck.provider(
            BluetoothModule_ProvidesBluetoothManagerFactory.create(builder.bluetoothModule));

    this.providesBluetoothAdapterProvider =
        DoubleCheck.provider(
            BluetoothModule_ProvidesBluetoothAdapterFactory.create(
                builder.bluetoothModule, providesBluetoothManagerProvider));

    // The LE scanner provider depends on the adapter, which depends on the manager; with
    // DoubleCheck each of the three is created at most once per component.
    this.providesBluetoothLeScannerProvider =
        DoubleCheck.provider(
            BluetoothModule_ProvidesBluetoothLeScannerFactory.create(
                builder.bluetoothModule, providesBluetoothAdapterProvider));

    this.provideScanSettingsTransformerProvider =
        DoubleCheck.provider(
            ScanSettingsTransformersModule_ProvideScanSettingsTransformerProviderFactory.create(
                builder.scanSettingsTransformersModule));

    this.provideEstimoteSettingsToFilterTransformerProvider =
        DoubleCheck.provider(
            ScanSettingsTransformersModule_ProvideEstimoteSettingsToFilterTransformerFactory.create(
                builder.scanSettingsTransformersModule));

    // Combines the LE scanner provider with both settings transformers; the scanner below is built
    // from this factory.
    this.provideScannerFactoryProvider =
        DoubleCheck.provider(
            ScannerModule_ProvideScannerFactoryFactory.create(
                builder.scannerModule,
                providesBluetoothLeScannerProvider,
                provideScanSettingsTransformerProvider,
                provideEstimoteSettingsToFilterTransformerProvider));

    this.provideScannerProvider =
        DoubleCheck.provider(
            ScannerModule_ProvideScannerFactory.create(
                builder.scannerModule, provideScannerFactoryProvider));

    // The single Timer feeds only the RSSI expiration cache factory.
    this.provideTimerProvider =
        DoubleCheck.provider(UseCaseModule_ProvideTimerFactory.create(builder.useCaseModule));

    this.provideRssiExpirationCacheFactoryProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideRssiExpirationCacheFactoryFactory.create(
                builder.useCaseModule, provideTimerProvider));

    // Needs only the scanner module and has no provider dependencies.
    this.provideAntennaBiasCorrectionProvider =
    		DoubleCheck.provider(
    				ScannerModule_ProvideAntennaBiasCorrectionFactory.create(
    						builder.scannerModule));


    // Like the Location and Mirror use cases, iBeacon also receives the antenna bias correction.
    // The other scanner-based use cases get only the scanner and the RSSI cache factory.
    this.provideIBeaconScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideIBeaconScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider,
                provideAntennaBiasCorrectionProvider));

    // This use case and the scanner-based ones below share the one scanner and cache factory
    // instances. Each use case is itself cached, so repeated get() calls return the same object.
    this.provideEddystoneUidScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEddystoneUidScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    this.provideEstimoteLocationScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteLocationScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider,
                provideAntennaBiasCorrectionProvider));

    this.provideEstimoteMeshScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteMeshScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    this.provideEstimoteConnectivityScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteConnectivityScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    this.provideEstimoteNearableScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteNearableScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    this.provideEstimoteUwbScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteUwbScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    this.provideEstimoteMirrorScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteMirrorScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider,
                provideAntennaBiasCorrectionProvider));

    this.provideEstimoteTelemetryAV0ScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteTelemetryAV0ScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    this.provideEstimoteTelemetryAV1ScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteTelemetryAV1ScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    this.provideEstimoteTelemetryAV2ScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteTelemetryAV2ScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    this.provideEstimoteTelemetryBV0ScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteTelemetryBV0ScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    this.provideEstimoteTelemetryBV1ScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteTelemetryBV1ScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    this.provideEstimoteTelemetryBV2ScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteTelemetryBV2ScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    // The merger needs only the use case module.
    this.provideTelemetryMergerProvider =
        DoubleCheck.provider(UseCaseModule_ProvideTelemetryMergerFactory.create(builder.useCaseModule));

    // Unlike the other use cases this one does not take the scanner; it is built only from the
    // telemetry merger.
    this.provideEstimoteTelemetryFullUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteTelemetryFullUseCaseFactory.create(
                builder.useCaseModule, provideTelemetryMergerProvider));

    this.provideEstimoteSecureScanUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideEstimoteSecureScanUseCaseFactory.create(
                builder.useCaseModule,
                provideScannerProvider,
                provideRssiExpirationCacheFactoryProvider));

    // Receives the provider of each of the sixteen use cases in a fixed positional order that must
    // match the factory's create signature. Because the use case types differ, swapping two of
    // them fails to compile rather than miswiring silently.
    this.providesPacketProvider =
        DoubleCheck.provider(
            PacketProviderModule_ProvidesPacketProviderFactory.create(
                builder.packetProviderModule,
                provideIBeaconScanUseCaseProvider,
                provideEddystoneUidScanUseCaseProvider,
                provideEstimoteLocationScanUseCaseProvider,
                provideEstimoteMeshScanUseCaseProvider,
                provideEstimoteConnectivityScanUseCaseProvider,
                provideEstimoteNearableScanUseCaseProvider,
                provideEstimoteUwbScanUseCaseProvider,
                provideEstimoteMirrorScanUseCaseProvider,
                provideEstimoteTelemetryAV0ScanUseCaseProvider,
                provideEstimoteTelemetryAV1ScanUseCaseProvider,
                provideEstimoteTelemetryAV2ScanUseCaseProvider,
                provideEstimoteTelemetryBV0ScanUseCaseProvider,
                provideEstimoteTelemetryBV1ScanUseCaseProvider,
                provideEstimoteTelemetryBV2ScanUseCaseProvider,
                provideEstimoteTelemetryFullUseCaseProvider,
                provideEstimoteSecureScanUseCaseProvider));

    // Depends only on its module, so the helper does not pull in the Bluetooth chain.
    this.providePacketProviderServiceWrapperStarterProvider =
        DoubleCheck.provider(
            EstimoteScanningSdkModule_ProvidePacketProviderServiceWrapperStarterFactory.create(
                builder.estimoteScanningSdkModule));
  
    // Reuses the adapter and settings transformer providers from the scanner chain, so the trigger
    // configurator and the scanner work on the same cached instances.
    this.providesBluetoothTriggerConfiguratorProvider =
      DoubleCheck.provider(
          BluetoothTriggerModule_ProvidesBluetoothTriggerConfiguratorFactory.create(
              builder.bluetoothTriggerModule,
              providesBluetoothAdapterProvider,
              provideScanSettingsTransformerProvider
          )
      );

    // Members injectors are not wrapped in DoubleCheck. They hold the cached providers and read
    // from them on each injectMembers call, which yields the same shared instances every time.
    this.estimoteBluetoothScannerFactoryMembersInjector =
        EstimoteBluetoothScannerFactory_MembersInjector.create(
            providesPacketProvider, providePacketProviderServiceWrapperStarterProvider, providesBluetoothTriggerConfiguratorProvider);

    this.packetProviderWrapperServiceMembersInjector =
        PacketProviderWrapperService_MembersInjector.create(
            providePacketProviderServiceWrapperStarterProvider, providesPacketProvider);
  }

  /**
   * Fills the fields of a factory object constructed by the caller. Injecting a second object
   * gives it the same shared instances as the first.
   */
  @Override
  public void inject(EstimoteBluetoothScannerFactory bluetoothScannerFactory) {
    estimoteBluetoothScannerFactoryMembersInjector.injectMembers(bluetoothScannerFactory);
  }

  /**
   * Gives the wrapper service the helper and packet provider it shares with any injected scanner
   * factory.
   */
  @Override
  public void inject(PacketProviderWrapperService packetProviderWrapperService) {
    packetProviderWrapperServiceMembersInjector.injectMembers(packetProviderWrapperService);
  }

  /**
   * Collects the seven modules; build() rejects missing required ones and supplies defaults for
   * the rest.
   */
  public static final class Builder {
    private BluetoothModule bluetoothModule;

    private ScanSettingsTransformersModule scanSettingsTransformersModule;

    private ScannerModule scannerModule;

    private UseCaseModule useCaseModule;

    private PacketProviderModule packetProviderModule;
    
    private EstimoteScanningSdkModule estimoteScanningSdkModule;
    
    private BluetoothTriggerModule bluetoothTriggerModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing module class if any of the three required
     * modules is unset. Calling build() twice yields two independent components with separate
     * caches but the same module objects.
     */
    public EstimoteScanningSdkComponent build() {
      if (bluetoothModule == null) {
        throw new IllegalStateException(
            BluetoothModule.class.getCanonicalName() + " must be set");
      }
      if (scanSettingsTransformersModule == null) {
        throw new IllegalStateException(
            ScanSettingsTransformersModule.class.getCanonicalName() + " must be set");
      }
      if (scannerModule == null) {
        throw new IllegalStateException(
            ScannerModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules: a default is created with the no-argument constructor only when the
      // caller supplied none.
      if (useCaseModule == null) {
    	  useCaseModule = new UseCaseModule();
      }
      if (packetProviderModule == null) {
        this.packetProviderModule = new PacketProviderModule();
      }
      if (estimoteScanningSdkModule == null) {
        this.estimoteScanningSdkModule = new EstimoteScanningSdkModule();
      }
      if (bluetoothTriggerModule == null) {
        this.bluetoothTriggerModule = new BluetoothTriggerModule();
      }
      return new DaggerEstimoteScanningSdkComponent(this);
    }

    /**
     * Each setter rejects null at once, because Preconditions.checkNotNull throws
     * NullPointerException, and returns this for chaining. Calling a setter again replaces the
     * earlier module.
     */
    public Builder estimoteScanningSdkModule(EstimoteScanningSdkModule estimoteScanningSdkModule) {
      this.estimoteScanningSdkModule =
          Preconditions.checkNotNull(estimoteScanningSdkModule);
      return this;
    }

    public Builder bluetoothModule(BluetoothModule bluetoothModule) {
      this.bluetoothModule = Preconditions.checkNotNull(bluetoothModule);
      return this;
    }

    public Builder scannerModule(ScannerModule scannerModule) {
      this.scannerModule = Preconditions.checkNotNull(scannerModule);
      return this;
    }

    public Builder useCaseModule(UseCaseModule useCaseModule) {
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    public Builder packetProviderModule(PacketProviderModule packetProviderModule) {
      this.packetProviderModule = Preconditions.checkNotNull(packetProviderModule);
      return this;
    }

    public Builder scanSettingsTransformersModule(
        ScanSettingsTransformersModule scanSettingsTransformersModule) {
      this.scanSettingsTransformersModule =
          Preconditions.checkNotNull(scanSettingsTransformersModule);
      return this;
    }

    public Builder bluetoothTriggerModule(BluetoothTriggerModule bluetoothTriggerModule) {
      this.bluetoothTriggerModule =
          Preconditions.checkNotNull(bluetoothTriggerModule);
      return this;
    }
  }
}
