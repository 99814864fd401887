/*
 * Keys its results by a prefix read once from StringKeys and moves parity counters on each call;
 * only the failure path updates flowState.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Converts a string into a FingerprintResult
 *
 * Returns success for a non-empty string, a generic error otherwise
 */

internal object StringResultFactory {
    // Branch state counters
    private var flowState = 0
    private var flowStep = 1
    private var initStep = 1
    private val prefix = StringKeys.StringValueKey.value()
    private var initState = 0

    init {
        val step = initStep
        initState = ((step xor 0x2b) + ((step and 0x2b) shl 1)) % 128
    }

    fun fromString(string: String?): FingerprintResult {
        val state = flowState
        // This is flowState + 0xd. From 0 it is 13, which is odd, and the error path stores
        // flowStep + 91, an even value such as 104, so later steps stay odd.
        val step = ((state or 0xd) shl 1) - (state xor 0xd)
        flowStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        if (string != null && string.length != 0) {
            val success = FingerprintResult.Success(prefix, string)
            flowStep = (flowState + 15) % 128
            return success
        }
        flowState = (flowStep + 47) % 128
        val error = FingerprintResult.ErrorResult(prefix, null, ErrorCatalog.ErrorGroup.GenericError)
        flowState = (flowStep + 91) % 128
        return error
    }
}
