/*
 * Turns one numeric value into exactly two lowercase hex digits, and can be passed directly as a
 * joinToString transform.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ByteToHexFormatter : (Any?) -> CharSequence {
    /**
     * Java's %x adds 256 to a negative Byte, so -1 prints as ff and 10 prints as 0a.
     */
    fun formatByte(byte: Byte) = java.lang.String.format("%02x", byte)
    /**
     * Any Number is cut to its low 8 bits, so 300 becomes 44 and prints as 2c; a non-Number throws
     * ClassCastException.
     */
    override fun invoke(byte: Any?) = formatByte((byte as Number).toByte())
}
