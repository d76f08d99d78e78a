/*
 * Builds each packet type's ScanFilter list with its real transformer. It runs the list through
 * the platform's ScanFilter.matches against hand-built advertisements. The first test checks that
 * each list accepts its own advertisement and rejects every other one in the table. The second
 * test checks which iBeacon identity fields the filter compares.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import com.estimote.scanning_sdk.common.hexStringToByteArray
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.EstimoteScanSettings.ScanPowerMode.LOW_POWER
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
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class HardwareFiltersTest {

    /**
     * One builder factory and one UUID config are shared by every transformer below.
     */
    private val builders = HardwareFilterBuilderFactory()
    private val uuids = ServicesUuidConfig()

    /** One AD structure: length, type, data. */
    private fun ad(type: Int, data: String) = "%02X%02X".format(data.length / 2 + 1, type) + data

    /**
     * The flags structure, put in front of every advertisement.
     */
    private val flags = ad(0x01, "06")
    /**
     * Every Estimote advertisement carries the same 16 bytes after the frame byte, so only that
     * byte tells the types apart.
     */
    private fun estimote(firstByte: String) = flags + ad(0x16, "9AFE" + firstByte + "00112233445566778899AABBCCDDEEFF")
    /**
     * The UUID, major ABCD, minor 0102 and power C5 here are the identity that the second test
     * matches against.
     */
    private val iBeacon = flags + ad(0xFF, "4C000215" + "11223344556677889900AABBCCDDEEFF" + "ABCD" + "0102" + "C5")

    /** The version nibble of each Estimote frame is set, so a filter must mask it out to match. */
    private val advertisements = mapOf(
        "iBeacon" to iBeacon,
        "telemetry" to estimote("22"),
        "location" to estimote("13"),
        "mesh" to estimote("14"),
        "connectivity" to estimote("15"),
        "mirror" to estimote("16"),
        "uwb" to estimote("27"),
        "secure" to estimote("18"),
        "nearable" to flags + ad(0xFF, "5D01" + "01" + "1122334455667788" + "0000A0010000"),
        "eddystone" to flags + ad(0x16, "AAFE" + "00EE" + "00112233445566778899" + "AABBCCDDEEFF")
    )

    /**
     * Wraps the parsed record in a platform ScanResult.
     */
    private fun matches(filters: List<ScanFilter>, advertisementHex: String): Boolean {
        val adapter = (RuntimeEnvironment.getApplication()
            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val result = ScanResult(
            adapter.getRemoteDevice("00:11:22:33:44:55"),
            ScanRecord.parseFromBytes(advertisementHex.hexStringToByteArray()),
            -60,
            0L
        )
        // Any single filter matching counts, so a filter list acts as an OR.
        return filters.any { it.matches(result) }
    }

    @Test
    fun `each packet type's filter matches its own advertisement and no other`() {
        // The eddystone and connectivity advertisements have no filter in this map; they serve
        // only as packets every filter must reject.
        val filters = mapOf(
            "iBeacon" to ToIBeaconFilterTransformer(builders).transform(IBeaconScanSettings(LOW_POWER, null, null, null)),
            "telemetry" to ToEstimoteTelemetryFilterTransformer(builders, uuids).transform(EstimoteTelemetryScanSettings(LOW_POWER)),
            "location" to ToEstimoteLocationFilterTransformer(builders, uuids).transform(EstimoteLocationScanSettings(LOW_POWER)),
            "mesh" to ToEstimoteMeshFilterTransformer(builders, uuids).transform(EstimoteMeshScanSettings(LOW_POWER)),
            "mirror" to ToMirrorFilterTransformer(builders, uuids).transform(MirrorScanSettings(LOW_POWER)),
            "uwb" to ToUwbFilterTransformer(builders, uuids).transform(UwbScanSettings(LOW_POWER)),
            "secure" to ToEstimoteSecureFilterTransformers(builders, uuids).transform(EstimoteSecureScanSettings(LOW_POWER)),
            "nearable" to ToNearableFilterTransformer(builders, uuids).transform(NearableScanSettings(LOW_POWER))
        )
        filters.forEach { (packet, packetFilters) ->
            advertisements.forEach { (advertised, hex) ->
                assertEquals("$packet filter on $advertised", packet == advertised, matches(packetFilters, hex))
            }
        }
    }

    @Test
    fun `the iBeacon filter compares the UUID, major and minor that are set and only those`() {
        val uuid = UUID.fromString("11223344-5566-7788-9900-AABBCCDDEEFF")
        // Differs from uuid only in its last byte.
        val otherUuid = UUID.fromString("11223344-5566-7788-9900-AABBCCDDEEFE")
        // 0xABCD is beyond Short's range, so toShort wraps it to -21555, yet it must still match
        // the bytes AB CD.
        val major = 0xABCD.toShort()
        val minor = 0x0102.toShort()
        // A null field must not restrict the match. 0x0201 is the minor with its bytes swapped,
        // and it fails, so the byte order counts.
        listOf(
            Triple(uuid, null, null) to true,
            Triple(otherUuid, null, null) to false,
            Triple(null, major, null) to true,
            Triple(null, 0xABCE.toShort(), null) to false,
            Triple(null, null, minor) to true,
            Triple(null, null, 0x0201.toShort()) to false,
            Triple(uuid, major, minor) to true,
            Triple(uuid, major, 0x0103.toShort()) to false
        ).forEach { (identity, expected) ->
            val (beaconUuid, beaconMajor, beaconMinor) = identity
            val settings = IBeaconScanSettings(LOW_POWER, beaconUuid, beaconMajor, beaconMinor)
            // The settings' text is the assertion message, so a failure shows which combination
            // went wrong.
            assertEquals("$settings", expected, matches(ToIBeaconFilterTransformer(builders).transform(settings), iBeacon))
        }
    }
}
