/*
 * Maps a finished Request to the cell-info entry of a FingerprintResult. A failure picks its error
 * group by testing the error and its direct cause, in order, against CellInfoException, then a
 * class whose name decodeString rebuilds from the byte table, then ErrorReportPlaceholder;
 * GenericError applies when none match. The table is filled in init before any call.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Converts a Request into a FingerprintResult object
 *
 * On AsyncSuccess, returns Success
 * On cellinfo error, returns specific cellinfo error
 * On other recognized errors, returns their specific error group
 * On any other type of error, returns generic error
 */

internal object ResultMapper4 {
    private var data: ByteArray? = null
    private var dataSeed = 0
    // Branch state counters
    private var flowState: Int
    private var flowStep: Int
    private val prefix: String

    /**
     * Property initializers and init blocks run in declaration order, so data and dataSeed get
     * their defaults first and the values set by initData are not overwritten. 1 + 0x5f below is
     * 96, which is even, so the odd branch is skipped.
     */
    init {
        initData()
        flowState = 0
        flowStep = 1
        prefix = StringKeys.CellInfoKey.value()
        val step = ((flowStep or 0x5f) shl 1) - (flowStep xor 0x5f)
        flowState = step % 128
        if (step % 2 != 0) {
            val unused = 9 / 0
        }
    }

    fun toResult(result: Request<*, *>): FingerprintResult {
        return when (result) {
            is AsyncSuccess<*> -> FingerprintResult.Success(prefix, result.value as List<*>)
            is AsyncFailure<*> -> {
                // The failure must carry a Throwable, or this cast throws ClassCastException; on
                // success the value must be a List.
                val error = result.error as Throwable
                val errorGroup: ErrorCatalog.ErrorGroup =
                    if (error !is CellInfoException && error.cause !is CellInfoException) {
                        val bytes = data
                        val first = bytes!![26]
                        val out = arrayOfNulls<Any>(1)
                        decodeString(first, first.toInt(), first.toShort(), out)
                        // Both lookups decode from the same table byte, so the same class is
                        // tested first against the error and then against its cause. Class.forName
                        // throws ClassNotFoundException if no such class can be loaded.
                        if (!Class.forName(out[0] as String).isInstance(error)) {
                            val cause = error.cause
                            val second = bytes[26]
                            val causeOut = arrayOfNulls<Any>(1)
                            decodeString(second, second.toInt(), second.toShort(), causeOut)
                            if (!Class.forName(causeOut[0] as String).isInstance(cause)) {
                                if (error !is ErrorReportPlaceholder && error.cause !is ErrorReportPlaceholder) {
                                    ErrorCatalog.ErrorGroup.GenericError
                                } else {
                                    ErrorCatalog.ErrorGroup.TransientError
                                }
                            } else {
                                ErrorCatalog.ErrorGroup.ClassMatchError
                            }
                        } else {
                            ErrorCatalog.ErrorGroup.ClassMatchError
                        }
                    } else {
                        ErrorCatalog.ErrorGroup.CellInfoError
                    }
                FingerprintResult.ErrorResult(prefix, null, errorGroup)
            }
        }
    }

    // Decodes a class name from the byte table
    private fun decodeString(b: Byte, i: Int, s: Short, o: Array<Any?>) {
        // Output length is 46 - 4*b. The first byte is 99 - 4*s, and each later byte adds the next
        // table entry minus 6, reading from index 4 - 3*i upward. The bytes are read as ISO-8859-1
        // and stored in o[0].
        val offset = b * 4
        val bytes = data
        var index = 3 - i * 3
        var value = 99 - s * 4
        val result = ByteArray(46 - offset)
        val last = 45 - offset
        var position = 0
        if (bytes == null) {
            value = index + last - 6
        }
        while (true) {
            index++
            result[position] = value.toByte()
            val next = position + 1
            if (position == last) {
                o[0] = String(result, Charsets.ISO_8859_1)
                return
            }
            value = value + bytes!![index] - 6
            position = next
        }
    }

    private fun initData() {
        data = byteArrayOf(
            47, 121, 24, 35, 18, 4, -57, 62, 9, 11, -1, 4, 19, 4, 8, -3, 11, 12, -4, 15, -63, 57, 19, -4, 20,
            3, 0, 1, -48, 62, 16, 0, 15, -14, 23, 8, 3, -10, 16, 11, 12, -9, 19, 2, -7, 17, -56, 60, 10
        )
        dataSeed = 198
    }
}
