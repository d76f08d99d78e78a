/*
 * A Dagger factory whose get() takes a scanner, an RSSI smoother cache factory and an
 * AntennaBiasCorrection from three providers. It passes them, in that order, to
 * UseCaseModule.provideIBeaconScanUseCase and returns the result, or throws a NullPointerException
 * with the message below if it is null. create() only forwards its four arguments to the
 * constructor in the same order. The instance keeps nothing but the module and the three
 * providers.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.antenna_bias.AntennaBiasCorrection;
import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.RssiSmootherExpirationCacheFactory;
import com.estimote.scanning_sdk.packet_provider.use_cases.IBeaconScanUseCase;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an IBeaconScanUseCase from UseCaseModule, a scanner, an RSSI smoother cache
 * factory and an antenna bias correction.
 */
public final class UseCaseModule_ProvideIBeaconScanUseCaseFactory
        implements Factory<IBeaconScanUseCase> {
    private final UseCaseModule module;

    private final Provider<EstimoteScanner> estimoteScannerProvider;

    private final Provider<RssiSmootherExpirationCacheFactory>
            rssiSmootherExpirationCacheFactoryProvider;

    private final Provider<AntennaBiasCorrection> antennaBiasCorrectionProvider;

    public UseCaseModule_ProvideIBeaconScanUseCaseFactory(
            UseCaseModule module,
            Provider<EstimoteScanner> estimoteScannerProvider,
            Provider<RssiSmootherExpirationCacheFactory> rssiSmootherExpirationCacheFactoryProvider,
            Provider<AntennaBiasCorrection> antennaBiasCorrectionProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null module or
        // provider is stored here unchecked and causes a NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert estimoteScannerProvider != null;
        this.estimoteScannerProvider = estimoteScannerProvider;
        assert rssiSmootherExpirationCacheFactoryProvider != null;
        this.rssiSmootherExpirationCacheFactoryProvider = rssiSmootherExpirationCacheFactoryProvider;
        assert antennaBiasCorrectionProvider != null;
        this.antennaBiasCorrectionProvider = antennaBiasCorrectionProvider;
    }

    @Override
    public IBeaconScanUseCase get() {
        // All three providers are asked on every call, so any sharing of the scanner, cache
        // factory or bias correction between use cases comes from the providers' scoping. The
        // argument order must match provideIBeaconScanUseCase.
        return Preconditions.checkNotNull(
                module.provideIBeaconScanUseCase(
                        estimoteScannerProvider.get(),
                        rssiSmootherExpirationCacheFactoryProvider.get(),
                        antennaBiasCorrectionProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBeaconScanUseCase> create(
            UseCaseModule module,
            Provider<EstimoteScanner> estimoteScannerProvider,
            Provider<RssiSmootherExpirationCacheFactory> rssiSmootherExpirationCacheFactoryProvider,
            Provider<AntennaBiasCorrection> antennaBiasCorrectionProvider) {
        return new UseCaseModule_ProvideIBeaconScanUseCaseFactory(
                module,
                estimoteScannerProvider,
                rssiSmootherExpirationCacheFactoryProvider,
                antennaBiasCorrectionProvider);
    }
}
