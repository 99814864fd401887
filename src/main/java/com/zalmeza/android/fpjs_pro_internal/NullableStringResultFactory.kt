/*
 * Builds the string entry of a FingerprintResult under a prefix read once from StringKeys, with
 * counters that pass a parity from call to call to pick branches.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Converts given value into a success result
 *
 * Null or empty data returns an error
 */
internal object NullableStringResultFactory {
    // Branch state counters
    private var flowState = 0
    private var flowStep = 1
    private var initState = 0
    private var initStep = 1

    private val prefix = StringKeys.NullableStringKey.value()

    init {
        val state = initState
        val step = (state xor 0x3b) + ((state and 0x3b) shl 1)
        initStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun fromString(string: String?): FingerprintResult {
        val state = flowState
        // From flowState 0 this is 63, which is odd. The check below adds 0x4d through the
        // or-shift-minus-xor form, giving 77, also odd.
        val step = state + 63
        flowStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        if (string != null) {
            val check = ((state or 0x4d) shl 1) - (state xor 0x4d)
            flowStep = check % 128
            if (check % 2 == 0) {
                string.length
                throw NullPointerException()
            }
            // On success the and-plus-or forms add 0x27 and then 0x7d, so flowState 0 becomes 164
            // % 128 = 36, which is even and keeps later steps odd. Null or empty input leaves
            // flowState unchanged and falls through to the error.
            if (string.length != 0) {
                val current = flowState
                flowStep = ((current and 0x27) + (current or 0x27)) % 128
                val success = FingerprintResult.Success(prefix, string)
                val next = flowStep
                val last = (next and 0x7d) + (next or 0x7d)
                flowState = last % 128
                if (last % 2 != 0) {
                    val unused = 44 / 0
                }
                return success
            }
        }
        return FingerprintResult.ErrorResult(prefix, null, ErrorCatalog.ErrorGroup.GenericError)
    }
}
