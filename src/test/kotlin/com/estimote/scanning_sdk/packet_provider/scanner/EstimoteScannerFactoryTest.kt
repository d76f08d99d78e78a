/*
 * Builds an EstimoteScannerFactory against Robolectric's Bluetooth manager. It checks which
 * scanner create returns for a given API level and for a present or missing adapter.
 */
package com.estimote.scanning_sdk.packet_provider.scanner

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.content.Context
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.DefaultScanFiltersTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.ScanSettingsTransformerProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EstimoteScannerFactoryTest {

    /**
     * Returns no filters for any settings; it fills all ten filter slots, because this test only
     * looks at the scanner type.
     */
    private val noFilters = object : DefaultScanFiltersTransformer.ScanFilterTransformer<Any?> {
        override fun transform(settings: Any?) = emptyList<ScanFilter>()
    }

    /**
     * withAdapter = false hands BluetoothLeScannerProvider a null adapter in place of the
     * manager's one.
     */
    private fun factory(withAdapter: Boolean): EstimoteScannerFactory {
        val bluetoothManager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return EstimoteScannerFactory(
            BluetoothLeScannerProvider(if (withAdapter) bluetoothManager.adapter else null),
            ScanSettingsTransformerProvider(35, "Google"),
            DefaultScanFiltersTransformer(
                noFilters, noFilters, noFilters, noFilters, noFilters,
                noFilters, noFilters, noFilters, noFilters, noFilters
            )
        )
    }

    @Test
    fun `scans with the LE scanner from API 21 and with the dummy below it or without one`() {
        // API 21 is the lowest level that gets PostLollipopEstimoteScanner; at 20 the factory
        // falls back to DummyEstimoteScanner.
        assertTrue(factory(withAdapter = true).create(21) is PostLollipopEstimoteScanner)
        assertTrue(factory(withAdapter = true).create(20) is DummyEstimoteScanner)
        // Even at API 35 a missing adapter yields the dummy, so the adapter check does not depend
        // on the API level.
        assertTrue(factory(withAdapter = false).create(35) is DummyEstimoteScanner)
    }
}
