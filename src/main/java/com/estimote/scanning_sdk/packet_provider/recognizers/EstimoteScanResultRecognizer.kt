package com.estimote.scanning_sdk.packet_provider.recognizers

import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.APPLE_COMPANY_ID
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ESTIMOTE_COMPANY_ID
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ServicesUuidConfig

/**
 * Tells whether a scan result carries one packet type, so that its parser can read it without
 * further checks.
 */
interface EstimoteScanResultRecognizer {
    fun recognize(scanResult: EstimoteScanResult): Boolean
}

private val servicesUuidConfig = ServicesUuidConfig()

/**
 * The data the recognizers and parsers read, as ScanRecord returns it: service data without its
 * UUID, manufacturer data without its company id. Null when the advertisement does not carry it.
 */
fun EstimoteScanResult.estimoteServiceData(): ByteArray? = scanRecord?.getServiceData(servicesUuidConfig.estimoteUUID)

fun EstimoteScanResult.eddystoneServiceData(): ByteArray? = scanRecord?.getServiceData(servicesUuidConfig.eddystoneUUID)

fun EstimoteScanResult.iBeaconManufacturerData(): ByteArray? =
    scanRecord?.getManufacturerSpecificData(APPLE_COMPANY_ID)

fun EstimoteScanResult.estimoteManufacturerData(): ByteArray? =
    scanRecord?.getManufacturerSpecificData(ESTIMOTE_COMPANY_ID)
