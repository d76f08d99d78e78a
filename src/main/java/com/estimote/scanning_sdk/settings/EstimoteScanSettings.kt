package com.estimote.scanning_sdk.settings

/**
 * What one scan asks of the radio. Each settings class lets a visitor turn it into platform
 * settings or filters.
 */
abstract class EstimoteScanSettings {
    abstract val powerMode: ScanPowerMode

    abstract fun <T> accept(visitor: ScanSettingsVisitor<T>): T

    enum class ScanPowerMode {
        LOW_POWER,
        BALANCED,
        LOW_LATENCY
    }
}
