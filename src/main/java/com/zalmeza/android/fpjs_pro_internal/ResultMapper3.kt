/*
 * Turns an asynchronous list of EntryInfo into a labelled FingerprintResult whose payload is a
 * three-part map. The parts are a Long computed from the whole list, a summary from
 * EntryListValues.summarize, and, under "el", one map per entry. An empty list is reported as a
 * permanent error instead of an empty payload, and an AsyncFailure as a generic error.
 */
package com.zalmeza.android.fpjs_pro_internal

object ResultMapper3 {
    private val label = SignalKeys.EntryListSignal.value()

    @JvmStatic
    fun mapResult(result: AsyncResult<List<EntryInfo>, *>): FingerprintResult {
        return if (result is AsyncSuccess) {
            val value = result.value
            if (value.isEmpty()) {
                FingerprintResult.ErrorResult(label, null, ErrorCatalog.ErrorGroup.PermanentCategory)
            } else {
                val numberKey = SignalKeys.EntryListNumberKey.value()
                val args = arrayOf<Any?>(value)
                val firstSeed = DispatchKeys.Generator.next()
                val secondSeed = DispatchKeys.Generator.next()
                // Two seeds are drawn before the call and two more while its arguments are
                // evaluated, always in the same order. The cast to Long throws if dispatch returns
                // another type.
                val number =
                    (numberKey to (EntryListValues.dispatch(
                        firstSeed,
                        -1976390346,
                        DispatchKeys.Generator.next(),
                        1976390347,
                        DispatchKeys.Generator.next(),
                        secondSeed,
                        args
                    ) as Long))
                val summary = (
                        SignalKeys.EntryListSummaryKey.value() to EntryListValues.summarize(value)
                        )
                // Each entry becomes a map of ten fixed keys, nine fields plus combined(), and the
                // entries keep their list order.
                val el = value.map { entry ->
                    val pairs = arrayOf(

                        SignalKeys.EntryFirstKey.value() to entry.first,
                        SignalKeys.EntrySecondKey.value() to entry.second,
                        SignalKeys.EntryCombinedKey.value() to entry.combined(),
                        SignalKeys.EntryThirdKey.value() to entry.third,
                        SignalKeys.EntryFourthKey.value() to entry.fourth,
                        SignalKeys.EntryFifthKey.value() to entry.fifth,
                        SignalKeys.EntrySixthKey.value() to entry.sixth,
                        SignalKeys.EntrySeventhKey.value() to entry.seventh,
                        SignalKeys.EntryEighthKey.value() to entry.eighth,
                        SignalKeys.EntryNinthKey.value() to entry.ninth
                    )
                    // If two key values were equal, mapOf would keep the later pair.
                    val map = mapOf(*pairs)
                    // The optional value is only added when present
                    entry.extra?.let { map + (SignalKeys.EntryExtraKey.value() to it) } ?: map
                }
                // The list of entry maps is keyed by the literal "el", while the other two keys
                // come from SignalKeys.
                val payload = mapOf(number, summary, "el" to el)
                FingerprintResult.Success(label, payload)
            }
        } else if (result is AsyncFailure) {
            FingerprintResult.ErrorResult(label, null, ErrorCatalog.ErrorGroup.GenericError)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
