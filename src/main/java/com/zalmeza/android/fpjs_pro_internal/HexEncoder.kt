/*
 * Hex-encodes a byte array by joining each byte's two-digit lowercase form with no separator, so
 * byteArrayOf(10, -1) gives 0aff.
 */
package com.zalmeza.android.fpjs_pro_internal

abstract class HexEncoder {
    companion object {
        private fun toHex(input: ByteArray): String =
            input.joinToString("", transform = ByteToHexFormatter)

        fun encodeHex(input: ByteArray) = toHex(input)
    }
}
