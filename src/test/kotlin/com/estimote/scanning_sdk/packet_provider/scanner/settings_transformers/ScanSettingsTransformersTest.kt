/*
 * Checks which settings transformer the provider picks for an API level and a manufacturer. It
 * also checks that both transformers turn the power mode of every settings type into the matching
 * platform scan mode.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers

import android.bluetooth.le.ScanSettings
import com.estimote.scanning_sdk.settings.ConnectivityScanSettings
import com.estimote.scanning_sdk.settings.EddystoneScanSettings
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.EstimoteScanSettings.ScanPowerMode
import com.estimote.scanning_sdk.settings.EstimoteSecureScanSettings
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import com.estimote.scanning_sdk.settings.MirrorScanSettings
import com.estimote.scanning_sdk.settings.NearableScanSettings
import com.estimote.scanning_sdk.settings.UwbScanSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanSettingsTransformersTest {

    @Test
    fun `picks the Samsung transformer on Samsung devices and below API 24, the Nougat one elsewhere`() {
        // Both spellings of "samsung" pick the Samsung transformer, so the name test ignores case.
        // At API 23 even "Google" gets it, and from API 24 other makers get
        // NugatScanSettingsTransformer.
        listOf(
            Triple(35, "samsung", SamsungScanSettingsTransformer::class),
            Triple(35, "SAMSUNG", SamsungScanSettingsTransformer::class),
            Triple(23, "Google", SamsungScanSettingsTransformer::class),
            Triple(24, "Google", NugatScanSettingsTransformer::class)
        ).forEach { (apiVersion, manufacturer, expected) ->
            assertEquals("$manufacturer on $apiVersion", expected,
                ScanSettingsTransformerProvider(apiVersion, manufacturer).getTransformer()::class)
        }
    }

    @Test
    fun `maps the power mode of every settings type to the scan mode`() {
        // Each SDK power mode must become exactly this ScanSettings scan mode.
        val scanModes = mapOf(
            ScanPowerMode.LOW_POWER to ScanSettings.SCAN_MODE_LOW_POWER,
            ScanPowerMode.BALANCED to ScanSettings.SCAN_MODE_BALANCED,
            ScanPowerMode.LOW_LATENCY to ScanSettings.SCAN_MODE_LOW_LATENCY
        )
        // 2 transformers times 3 power modes times 10 settings types give 60 checks.
        listOf(SamsungScanSettingsTransformer(), NugatScanSettingsTransformer()).forEach { transformer ->
            scanModes.forEach { (powerMode, scanMode) ->
                listOf(
                    IBeaconScanSettings(powerMode, null, null, null), EddystoneScanSettings(powerMode),
                    EstimoteTelemetryScanSettings(powerMode), EstimoteLocationScanSettings(powerMode),
                    EstimoteMeshScanSettings(powerMode), MirrorScanSettings(powerMode), UwbScanSettings(powerMode),
                    NearableScanSettings(powerMode), ConnectivityScanSettings(powerMode),
                    EstimoteSecureScanSettings(powerMode)
                ).forEach { settings ->
                    assertEquals("${transformer::class.simpleName} $settings", scanMode,
                        settings.accept(transformer).scanMode)
                }
            }
        }
    }
}
