/*
 * Collects scan options through chainable setters, each of which changes one field and returns the
 * same launcher, and hands them to a ScanUseCase only when start() is called. Subclasses supply
 * getBuildSettings(), a function that turns the configured launcher into a settings object for one
 * packet type. start() applies that function to this instance and passes the timeout, the settings
 * and both callbacks to scanUseCase.run, returning its RxScanHandler. Settings are built at start
 * time, so a setter must be called before start() for its value to be used.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning.BluetoothScanner.ScanLauncher
import com.estimote.scanning_sdk.api.use_cases.RxScanHandler
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import java.util.concurrent.TimeUnit

/**
 * LAUNCHER is the concrete subclass itself, which lets getBuildSettings read fields that only the
 * subclass declares.
 */
internal abstract class BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER : BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER>>(
    internal val scanUseCase: ScanUseCase<in SETTINGS_TYPE, out PACKET_TYPE>
) : ScanLauncher<PACKET_TYPE> {

    /**
     * Both callbacks default to no-ops, so start() can run even when no action was registered.
     */
    internal var onErrorOccurred: (Throwable) -> Unit = {}
    internal var onPacketFound: (PACKET_TYPE) -> Unit = {}
    internal var powerMode: EstimoteScanSettings.ScanPowerMode = EstimoteScanSettings.ScanPowerMode.BALANCED
    /**
     * Stays 0 unless withTimeout is called, and is passed to the use case unchanged.
     */
    internal var timeoutValue: Long = 0
    internal var timeoutUnit: TimeUnit = TimeUnit.SECONDS

    abstract fun getBuildSettings(): (LAUNCHER) -> SETTINGS_TYPE

    override fun withLowPowerMode(): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        powerMode = EstimoteScanSettings.ScanPowerMode.LOW_POWER
        return this
    }

    override fun withBalancedPowerMode(): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        powerMode = EstimoteScanSettings.ScanPowerMode.BALANCED
        return this
    }

    override fun withLowLatencyPowerMode(): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        powerMode = EstimoteScanSettings.ScanPowerMode.LOW_LATENCY
        return this
    }

    override fun withOnPacketFoundAction(onPacketFound: (PACKET_TYPE) -> Unit): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        this.onPacketFound = onPacketFound
        return this
    }

    override fun withOnScanErrorAction(onErrorOccurred: (Throwable) -> Unit): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        this.onErrorOccurred = onErrorOccurred
        return this
    }

    override fun withTimeout(timeoutValue: Long, timeUnit: TimeUnit): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        this.timeoutValue = timeoutValue
        this.timeoutUnit = timeUnit
        return this
    }

    /**
     * The cast holds only while each subclass names itself as LAUNCHER, as every subclass here
     * does.
     */
    @Suppress("UNCHECKED_CAST")
    override fun start(): RxScanHandler = scanUseCase.run(
        timeoutValue,
        timeoutUnit,
        getBuildSettings()(this as LAUNCHER),
        onPacketFound,
        onErrorOccurred
    )
}
