/*
 * Byte helpers: widen a signed byte to 0..255 (-1 becomes 255), and convert byte arrays to and
 * from hex text, two uppercase characters per byte, high nibble first.
 */
package com.estimote.scanning_sdk.common

fun Byte.toUnsignedInt(): Int {
    return toInt() and 0xFF
}

fun ByteArray.toHex(): String {
    val result = StringBuffer()

    forEach {
        val octet = it.toInt()
        val firstIndex = (octet and 0xF0).ushr(4)
        val secondIndex = octet and 0x0F

        result.append(HEX_CHARS[firstIndex])
        result.append(HEX_CHARS[secondIndex])
    }

    return result.toString()
}

fun String.hexStringToByteArray(): ByteArray {
    val result = ByteArray(length / 2)

    for (i in 0 until length step 2) {
        val firstIndex = HEX_CHARS.indexOf(this[i])
        val secondIndex = HEX_CHARS.indexOf(this[i + 1])

        // For "3A" the lookups give 3 and 10, so (3 shl 4) or 10 = 58 = 0x3A.
        val octet = firstIndex.shl(4).or(secondIndex)
        result[i.shr(1)] = octet.toByte()
    }

    return result
}

private const val HEX_CHARS = "0123456789ABCDEF"
