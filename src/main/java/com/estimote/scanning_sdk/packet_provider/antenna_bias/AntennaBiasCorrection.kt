package com.estimote.scanning_sdk.packet_provider.antenna_bias

/**
 * Corrects the RSSI a phone measures for its antenna, by adding [offsetDb].
 */
class AntennaBiasCorrection(private val offsetDb: Int) {
    fun correct(rssi: Int): Int = rssi + offsetDb
}

class AntennaBiasCorrectionFactory {

    /**
     * [manufacturer] and [model] as android.os.Build reports them; a device not in the table is
     * not corrected.
     */
    fun getAntennaBiasForDevice(manufacturer: String, model: String): AntennaBiasCorrection =
        AntennaBiasCorrection(OFFSETS_DB[manufacturer to model] ?: 0)

    private companion object {
        /**
         * Per-device RSSI offsets in dB, by manufacturer and model. These entries are examples: replace
         * them with offsets measured on each device, and add devices as they are measured.
         */
        val OFFSETS_DB = mapOf(
            ("Google" to "Pixel 7") to 2,
            ("samsung" to "SM-S911B") to -3,
            ("Xiaomi" to "2201116SG") to 4,
            ("OnePlus" to "CPH2449") to -1
        )
    }
}
