/*
 * Turns a nullable Long into a FingerprintResult keyed by a prefix read once from StringKeys, with
 * the number's decimal text as the success value, such as "-7" for -7.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Converts given value into a success result
 *
 * Null data returns generic error
 */
internal object LongResultMapper {
    // Branch state counters
    private var flowState = 0
    private var flowStep = 1
    private var initStep = 1
    private val prefix = StringKeys.LongValueKey.value()
    private var initState = 0

    init {
        val step = initStep
        initState = ((step xor 7) + ((step and 7) shl 1)) % 128
    }

    fun toResult(value: Long?): FingerprintResult {
        val state = flowState
        // The xor/and-shift form equals flowState + 3. From 0 this is 3, which is odd, and later
        // calls keep flowState even, so the step stays odd.
        val step = (state xor 3) + ((state and 3) shl 1)
        flowStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        if (value == null) {
            val error = FingerprintResult.ErrorResult(prefix, null, ErrorCatalog.ErrorGroup.GenericError)
            flowState = (flowStep + 19) % 128
            return error
        }
        val success = FingerprintResult.Success(prefix, value.toString())
        flowStep = (flowState + 99) % 128
        return success
    }

}
