/*
 * Checks how the result factories and mappers turn values into FingerprintResult. Null or empty
 * inputs become error groups, optional cell fields become omitted keys, entry lists become a
 * three-key payload, and text lines become joined strings. outcome reduces each result to its
 * error group or its data, so both kinds compare with one assertEquals.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.CellInfoPropsIds.*
import com.zalmeza.android.fpjs_pro_internal.ErrorCatalog.ErrorGroup
import org.junit.Assert.assertEquals
import org.junit.Test

class ValueRulesTest {
    /** The error group of an error result, or the data of a success. */
    private fun outcome(result: FingerprintResult): Any? =
        if (result is FingerprintResult.ErrorResult) result.group else result.data

    @Test
    fun nullOrEmptyInputsGiveTheirErrorGroup() {
        val generic = ErrorGroup.GenericError
        val transient = ErrorGroup.TransientError
        // Null and empty strings give GenericError, but a single space is kept, so only emptiness
        // is checked, not blankness. Longs come back as decimal strings, for example -42 as "-42".
        // The two long factories report null as TransientError instead of GenericError, and zero
        // counts as a value.
        val cases: List<Pair<FingerprintResult, Any?>> = listOf(
            StringResultFactory.fromString(null) to generic,
            StringResultFactory.fromString("") to generic,
            StringResultFactory.fromString(" ") to " ",
            NullableStringResultFactory.fromString(null) to generic,
            NullableStringResultFactory.fromString("") to generic,
            NullableStringResultFactory.fromString("a") to "a",
            FingerprintIntMapper.map(null) to generic,
            FingerprintIntMapper.map(0) to 0,
            LongResultMapper.toResult(null) to generic,
            LongResultMapper.toResult(-42) to "-42",
            LongResultFactory.createLongResult(null) to transient,
            LongResultFactory.createLongResult(0) to "0",
            OptionalLongResultFactory.toOptionalResult(null) to transient,
            OptionalLongResultFactory.toOptionalResult(7) to "7",
        )
        cases.forEachIndexed { i, (result, expected) -> assertEquals("case $i", expected, outcome(result)) }
    }

    @Test
    fun responseMapperLeavesOutNullOptionalKeys() {
        // CellInfoEntry takes type, registered, connection status and lines state, then the eleven
        // optional fields from mcc to timingAdvance, in the order of the expected map.
        // LinesState.Good is expected as 3 and Poor as 1.
        val bare = CellInfoEntry("gsm", true, 2, LinesState.Good, null, null, null, null, null, null, null, null, null, null, null)
        val full = CellInfoEntry("lte", false, 1, LinesState.Poor, "310", "260", 7L, 11, 13, 17, 19, 23, 29, 31, 37)
        val expected = listOf(
            mapOf(linesState.key to 3, registered.key to true, type.key to "gsm", connectionStatus.key to 2),
            mapOf(
                linesState.key to 1, registered.key to false, type.key to "lte", connectionStatus.key to 1,
                mcc.key to "310", mnc.key to "260", cid.key to 7L, tac.key to 11, pci.key to 13, psc.key to 17,
                uarfcn.key to 19, earfcn.key to 23, cqi.key to 29, cellBitErrorRate.key to 31, timingAdvance.key to 37
            )
        )
        // The bare entry's map has only the four required keys, so null optional fields leave
        // their keys out.
        assertEquals(expected, outcome(ResponseMapper.mapResult(AsyncSuccess(listOf(bare, full)))))
    }

    @Test
    fun resultMapper3EmptyListIsPermanentAndEntriesGiveThreeKeyPayload() {
        assertEquals(ErrorGroup.PermanentCategory, outcome(ResultMapper3.mapResult(AsyncSuccess(emptyList()))))
        // Two entries with the same "a" and "b" give a count of 2 but a single "a:b" in the
        // summary, so the summary drops repeats while the count does not.
        val withExtra = EntryInfo("a", "b", 3, 4, 5, 6, 7, 8, 9, "x")
        val plain = EntryInfo("a", "b", 3, 4, 5, 6, 7, 8, 9, null)
        val payload = outcome(ResultMapper3.mapResult(AsyncSuccess(listOf(withExtra, plain)))) as Map<*, *>
        val number = SignalKeys.EntryListNumberKey.value()
        val summary = SignalKeys.EntryListSummaryKey.value()
        assertEquals(setOf(number, summary, "el"), payload.keys)
        assertEquals(2L, payload[number])
        assertEquals(listOf("a:b"), payload[summary])
        val el = payload["el"] as List<*>
        assertEquals("x", (el[0] as Map<*, *>)[SignalKeys.EntryExtraKey.value()])
        // The entry with no extra value gives a map of 10 keys.
        assertEquals(10, (el[1] as Map<*, *>).size)
    }

    @Test
    fun stringListParserRewritesEachEntryAndDropsBlankLines() {
        val pattern = StringTable.LinePattern.value()
        val replacement = StringTable.LineReplacement.value()
        val separator = StringTable.LineSeparator.value()
        // In the first element, the pattern is rewritten, the empty and space-only lines are
        // dropped, and "a…b" and "c" are joined with the separator. The second element is all
        // whitespace and gives an empty string.
        val input = listOf("a${pattern}b\n\n  \nc", " \n\t")
        assertEquals(listOf("a${replacement}b${separator}c", ""), outcome(StringListParser.mapResult(AsyncSuccess(input))))
    }

    @Test
    fun listResultMapper2MapsUnavailableToCellInfoError() {
        assertEquals(ErrorGroup.CellInfoError,
            outcome(ListResultMapper2.toResult(AsyncFailure(ValueCatalog.ValueSourceError.Unavailable))))
    }
}
