/*
 * Contract for producing an EstimoteScanner from an integer Android version.
 */
package com.estimote.scanning_sdk.packet_provider.scanner

import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner

interface ScannerFactory {
    fun create(androidVersion: Int): EstimoteScanner
}
