/*
 * Builds the record-list entry of a FingerprintResult from a Request, keyed by a prefix read once
 * from StringKeys; the field names in each record's map also come from StringKeys. Counters carry
 * a parity between calls that decides which branches run.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Converts a Request into a FingerprintResult object
 *
 * On AsyncSuccess, returns Success with one map per value record
 * On an unavailable value source, returns specific cellinfo error
 * On any other type of error, returns generic error
 */
internal object ListResultMapper2 {
    // Branch state counters
    private var flowState = 0
    private var flowStep = 1
    private var initStep = 1
    private val prefix = StringKeys.RecordListKey.value()
    private var initState = 0

    init {
        // 1 + 35 gives 36, which is even, so initState becomes 36 and the odd-step branch is
        // skipped.
        val step = initStep + 35
        initState = step % 128
        if (step % 2 != 0) {
            val unused = 8 / 0
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toResult(result: Request<*, *>): FingerprintResult {
        val state = flowState
        // From flowState 0 this is 89, which is odd, so the mapping below runs. Each mapped record
        // adds 0x25, because the xor/and-shift form is plain addition; this keeps flowState even
        // and this step odd.
        val step = state + 89
        flowStep = step % 128
        if (step % 2 == 0) {
            result is AsyncSuccess<*>
            throw NullPointerException()
        }
        return when (result) {
            is AsyncSuccess<*> -> FingerprintResult.Success(prefix, (result.value as List<ValueCatalog.ValueRecord>).map {
                val current = flowStep
                flowState = ((current xor 0x25) + ((current and 0x25) shl 1)) % 128
                mapOf(
                    StringKeys.FirstFieldKey.value() to it.firstField(),
                    StringKeys.SecondFieldKey.value() to it.secondField(),
                    StringKeys.ThirdFieldKey.value() to it.thirdField(),
                )
            })
            is AsyncFailure<*> -> {
                flowStep = ((state xor 3) + ((state and 3) shl 1)) % 128
                val error: FingerprintResult
                val next: Int
                // The error must be a ValueCatalog.ValueSourceError, or this cast throws
                // ClassCastException.
                if ((result.error as ValueCatalog.ValueSourceError) is ValueCatalog.ValueSourceError.Unavailable) {
                    error = FingerprintResult.ErrorResult(prefix, null, ErrorCatalog.ErrorGroup.CellInfoError)
                    next = flowState + 95
                } else {
                    error = FingerprintResult.ErrorResult(prefix, null, ErrorCatalog.ErrorGroup.GenericError)
                    next = flowState + 87
                }
                flowStep = next % 128
                val current = flowState
                flowStep = ((current and 0x21) + (current or 0x21)) % 128
                error
            }
        }
    }
}
