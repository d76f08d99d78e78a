package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.os.ParcelUuid
import java.util.UUID

class ServicesUuidConfig {

    /**
     * Each is a 16-bit service UUID expanded onto the Bluetooth base UUID; for example, 0xFEAA
     * becomes 0000feaa-0000-1000-8000-00805f9b34fb.
     */
    val eddystoneUUID = ParcelUuid(UUID.fromString("0000feaa-0000-1000-8000-00805f9b34fb"))
    val estimoteUUID = ParcelUuid(UUID.fromString("0000fe9a-0000-1000-8000-00805f9b34fb"))
    val proximityUUID = ParcelUuid(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"))
}

/**
 * The company ids that lead the manufacturer data of iBeacon and of Estimote nearables.
 */
internal const val APPLE_COMPANY_ID = 0x004C
internal const val ESTIMOTE_COMPANY_ID = 0x015D
