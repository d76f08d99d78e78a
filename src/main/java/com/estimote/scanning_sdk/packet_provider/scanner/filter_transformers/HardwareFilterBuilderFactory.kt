/*
 * Hands out a new ScanFilter.Builder on every call, and is open so a subclass can supply builders
 * of its own.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanFilter
import android.os.Build

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
open class HardwareFilterBuilderFactory {

    open fun newBuilder(): ScanFilter.Builder = ScanFilter.Builder()
}
