/*
 * Builds the scanning SDK's packet use cases as a Dagger module. A single Timer feeds one
 * RssiSmootherExpirationCacheFactory. Every use case here except the telemetry-full one combines
 * the injected EstimoteScanner with a recognizer and a parser constructed inside its provider,
 * plus a smoother taken from that factory. Three of them (iBeacon, location and mirror) also
 * receive an AntennaBiasCorrection. The telemetry-full use case depends only on the
 * TelemetryMerger. Every provider carries EstimoteScanningSdkScope, so each object is built once
 * per component and then shared, and Dagger orders construction from the parameter types rather
 * than from the order of the methods.
 */
package com.estimote.scanning_sdk.dagger

import android.annotation.TargetApi
import android.os.Build

import com.estimote.scanning_sdk.packet_provider.antenna_bias.AntennaBiasCorrection
import com.estimote.scanning_sdk.packet_provider.parsers.EddystoneUidParser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteConnectivityParser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteLocationV1Parser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteMeshParser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteMirrorParser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteNearableParser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteSecureParser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteTelemetryAV0Parser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteTelemetryAV1Parser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteTelemetryAV2Parser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteTelemetryBV0Parser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteTelemetryBV1Parser
import com.estimote.scanning_sdk.packet_provider.parsers.EstimoteUwbParser
import com.estimote.scanning_sdk.packet_provider.parsers.IBeaconParser
import com.estimote.scanning_sdk.packet_provider.recognizers.EddystoneUidRecognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteConnectivityRecognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteLocationV1Recognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteMeshRecognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteMirrorRecognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteNearableRecognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteSecureRecognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteTelemetryAV0Recognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteTelemetryAV1Recognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteTelemetryAV2Recognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteTelemetryBV0Recognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteTelemetryBV1Recognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteTelemetryBV2Recognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.EstimoteUwbRecognizer
import com.estimote.scanning_sdk.packet_provider.recognizers.IBeaconRecognizer
import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.AndroidTimer
import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.RssiSmootherExpirationCacheFactory
import com.estimote.scanning_sdk.packet_provider.rssi_smoothers.Timer
import com.estimote.scanning_sdk.packet_provider.telemetry_merger.RxTelemetryMerger
import com.estimote.scanning_sdk.packet_provider.telemetry_merger.TelemetryMerger
import com.estimote.scanning_sdk.packet_provider.use_cases.EddystoneUidScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteConnectivityScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteLocationScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteMeshScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteMirrorScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteNearableScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteSecureScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryAV0ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryAV1ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryAV2ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryBV0ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryBV1ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryBV2ScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteTelemetryFullScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteUwbScanUseCase
import com.estimote.scanning_sdk.packet_provider.use_cases.IBeaconScanUseCase

import dagger.Module
import dagger.Provides

/**
 * TargetApi only silences lint's API-level checks for code in this class below Lollipop; it adds
 * no runtime check, so nothing here stops the graph from being built on an older device.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@Module
internal class UseCaseModule {

    /**
     * Bound under the Timer interface, which is the type the smoother factory asks for; because of
     * the scope, one AndroidTimer is created per component and reused for every injection of
     * Timer.
     */
    @Provides @EstimoteScanningSdkScope
    fun provideTimer(): Timer = AndroidTimer()

    /**
     * Dagger satisfies the timer parameter from provideTimer, so the factory is built after the
     * timer and gets that scoped instance; this one factory is then injected into every scanning
     * provider below.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideRssiExpirationCacheFactory(timer: Timer): RssiSmootherExpirationCacheFactory {
        // Only the factory is shared; each use case calls create() on it for its own smoother.
        return RssiSmootherExpirationCacheFactory(timer)
    }

    /**
     * Exposed as the TelemetryMerger interface with RxTelemetryMerger behind it; within this
     * module its only consumer is provideEstimoteTelemetryFullUseCase.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideTelemetryMerger(): TelemetryMerger {
        return RxTelemetryMerger()
    }

    /**
     * One of the three providers that request AntennaBiasCorrection, which is not built in this
     * module, so the component must be able to supply one from elsewhere or the graph will not
     * compile.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideIBeaconScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory,
        antennaBiasCorrection: AntennaBiasCorrection
    ): IBeaconScanUseCase {
        // IBeaconRecognizer and IBeaconParser are new objects owned by this use case alone, and
        // since the provider is scoped, create() runs once per component for it.
        return IBeaconScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = IBeaconRecognizer(),
            estimoteScanResultParser = IBeaconParser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create(),
            antennaBiasCorrection = antennaBiasCorrection
        )
    }

    /**
     * No AntennaBiasCorrection is requested here, so this use case can be built without one;
     * adding that parameter would make it a required dependency of this provider.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEddystoneUidScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EddystoneUidScanUseCase {
        // The Eddystone UID recognizer and parser are constructed here and passed by named
        // arguments, so reordering the constructor's parameters does not silently swap them.
        return EddystoneUidScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EddystoneUidRecognizer(),
            estimoteScanResultParser = EddystoneUidParser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create()
        )
    }

    /**
     * The use case type is EstimoteLocationScanUseCase, but the recognizer and parser wired into
     * it are the V1 variants, so the packet version it handles is fixed by this choice.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteLocationScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory,
        antennaBiasCorrection: AntennaBiasCorrection
    ): EstimoteLocationScanUseCase {
        // Receives the same scoped AntennaBiasCorrection instance as the iBeacon and mirror use
        // cases.
        return EstimoteLocationScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteLocationV1Recognizer(),
            estimoteScanResultParser = EstimoteLocationV1Parser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create(),
            antennaBiasCorrection = antennaBiasCorrection
        )
    }

    /**
     * The mesh use case follows the plain pattern: scanner, its own recognizer and parser, and a
     * smoother from the shared factory, with no bias correction.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteMeshScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteMeshScanUseCase {
        return EstimoteMeshScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteMeshRecognizer(),
            estimoteScanResultParser = EstimoteMeshParser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }

    /**
     * Built in the same shape as the mesh provider; only the recognizer, parser and returned type
     * differ.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteConnectivityScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteConnectivityScanUseCase {
        return EstimoteConnectivityScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteConnectivityRecognizer(),
            estimoteScanResultParser = EstimoteConnectivityParser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }

    /**
     * The nearable recognizer and parser are fresh objects, so any state they hold is not shared
     * with the other use cases.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteNearableScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteNearableScanUseCase {
        return EstimoteNearableScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteNearableRecognizer(),
            estimoteScanResultParser = EstimoteNearableParser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }

    /**
     * The UWB use case takes no bias correction, so its RSSI reaches it only through the smoother
     * from create().
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteUwbScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteUwbScanUseCase {
        return EstimoteUwbScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteUwbRecognizer(),
            estimoteScanResultParser = EstimoteUwbParser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }

    /**
     * The mirror use case is the third and last consumer of AntennaBiasCorrection in this module.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteMirrorScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory,
        antennaBiasCorrection: AntennaBiasCorrection
    ): EstimoteMirrorScanUseCase {
        // The bias correction is passed as the last named argument, matching the iBeacon and
        // location providers.
        return EstimoteMirrorScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteMirrorRecognizer(),
            estimoteScanResultParser = EstimoteMirrorParser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create(),
            antennaBiasCorrection = antennaBiasCorrection)
    }

    /**
     * The telemetry providers from here down pair each recognizer with the parser of the same
     * letter and version, except BV2.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteTelemetryAV0ScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteTelemetryAV0ScanUseCase {
        // Each telemetry use case gets its own smoother from create(), so the A and B packet
        // streams are not smoothed through one shared object by this module.
        return EstimoteTelemetryAV0ScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteTelemetryAV0Recognizer(),
            estimoteScanResultParser = EstimoteTelemetryAV0Parser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }

    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteTelemetryAV1ScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteTelemetryAV1ScanUseCase {
        return EstimoteTelemetryAV1ScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteTelemetryAV1Recognizer(),
            estimoteScanResultParser = EstimoteTelemetryAV1Parser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }

    /**
     * The AV2 provider differs from AV0 and AV1 only in its classes; its construction pattern is
     * the same.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteTelemetryAV2ScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteTelemetryAV2ScanUseCase {
        return EstimoteTelemetryAV2ScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteTelemetryAV2Recognizer(),
            estimoteScanResultParser = EstimoteTelemetryAV2Parser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }

    /**
     * The B-series providers mirror the A-series ones: scanner, matching recognizer and parser,
     * and a smoother from the factory.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteTelemetryBV0ScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteTelemetryBV0ScanUseCase {
        return EstimoteTelemetryBV0ScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteTelemetryBV0Recognizer(),
            estimoteScanResultParser = EstimoteTelemetryBV0Parser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }

    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteTelemetryBV1ScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteTelemetryBV1ScanUseCase {
        return EstimoteTelemetryBV1ScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteTelemetryBV1Recognizer(),
            estimoteScanResultParser = EstimoteTelemetryBV1Parser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }

    /**
     * The only differences from the BV1 provider are the recognizer class and the returned use
     * case type.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteTelemetryBV2ScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteTelemetryBV2ScanUseCase {
        // B-packets of version 2 are recognized separately but parsed with the version 1 parser
        return EstimoteTelemetryBV2ScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteTelemetryBV2Recognizer(),
            estimoteScanResultParser = EstimoteTelemetryBV1Parser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }

    /**
     * Unlike every other use case here, this one gets no scanner, recognizer, parser or smoother;
     * it depends only on the scoped TelemetryMerger, so it receives that same merger instance.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteTelemetryFullUseCase(
        telemetryMerger: TelemetryMerger
    ): EstimoteTelemetryFullScanUseCase {
        // The merger is passed positionally, since it is the constructor's only argument.
        return EstimoteTelemetryFullScanUseCase(telemetryMerger)
    }

    /**
     * The secure use case follows the plain pattern without bias correction, and its recognizer
     * and parser are constructed here for this use case only.
     */
    @Provides
    @EstimoteScanningSdkScope
    fun provideEstimoteSecureScanUseCase(
        estimoteScanner: EstimoteScanner,
        rssiSmootherExpirationCacheFactory: RssiSmootherExpirationCacheFactory
    ): EstimoteSecureScanUseCase {
        // Scoped like the rest, so the secure recognizer, parser and smoother are created once per
        // component when this use case is first requested.
        return EstimoteSecureScanUseCase(
            estimoteScanner = estimoteScanner,
            estimoteScanResultRecognizer = EstimoteSecureRecognizer(),
            estimoteScanResultParser = EstimoteSecureParser(),
            rssiSmoother = rssiSmootherExpirationCacheFactory.create())
    }
}
