/*
 * A Dagger factory whose get() fetches an EstimoteScanner and an
 * RssiSmootherExpirationCacheFactory from their providers and hands them to
 * UseCaseModule.provideEstimoteTelemetryBV1ScanUseCase. It turns a null result into a
 * NullPointerException with the message below. The static create() is a plain shortcut to the
 * constructor, and the instance keeps only the module and the two providers it was given.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.RssiSmootherExpirationCacheFactory;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryBV1ScanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an EstimoteTelemetryBV1ScanUseCase from UseCaseModule, a scanner and an RSSI smoother
 * cache factory.
 */
public final class UseCaseModule_ProvideEstimoteTelemetryBV1ScanUseCaseFactory
        implements Factory<EstimoteTelemetryBV1ScanUseCase> {
    private final UseCaseModule module;

    private final Provider<EstimoteScanner> estimoteScannerProvider;

    private final Provider<RssiSmootherExpirationCacheFactory>
            rssiSmootherExpirationCacheFactoryProvider;

    public UseCaseModule_ProvideEstimoteTelemetryBV1ScanUseCaseFactory(
            UseCaseModule module,
            Provider<EstimoteScanner> estimoteScannerProvider,
            Provider<RssiSmootherExpirationCacheFactory> rssiSmootherExpirationCacheFactoryProvider) {
        // Java assertions are off unless enabled at run time. When they are off, a null module or
        // provider passes here and only fails with a NullPointerException once get() is called.
        assert module != null;
        this.module = module;
        assert estimoteScannerProvider != null;
        this.estimoteScannerProvider = estimoteScannerProvider;
        assert rssiSmootherExpirationCacheFactoryProvider != null;
        this.rssiSmootherExpirationCacheFactoryProvider = rssiSmootherExpirationCacheFactoryProvider;
    }

    @Override
    public EstimoteTelemetryBV1ScanUseCase get() {
        // Each call asks both providers again; whether that yields fresh objects or shared ones
        // depends on the providers, so this factory adds no caching of its own.
        return Preconditions.checkNotNull(
                module.provideEstimoteTelemetryBV1ScanUseCase(
                        estimoteScannerProvider.get(), rssiSmootherExpirationCacheFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EstimoteTelemetryBV1ScanUseCase> create(
            UseCaseModule module,
            Provider<EstimoteScanner> estimoteScannerProvider,
            Provider<RssiSmootherExpirationCacheFactory> rssiSmootherExpirationCacheFactoryProvider) {
        return new UseCaseModule_ProvideEstimoteTelemetryBV1ScanUseCaseFactory(
                module, estimoteScannerProvider, rssiSmootherExpirationCacheFactoryProvider);
    }
}
