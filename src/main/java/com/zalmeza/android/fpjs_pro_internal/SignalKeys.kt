/*
 * Signal keys in alphabetical order. value and key both return the constant's name, so the two
 * always agree, and renaming a constant changes the string each one gives. Ordinals follow this
 * order, so inserting a constant shifts the ordinals after it.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class SignalKeys {
    AvailableMemory,
    CodeSignal,
    EntryCombinedKey,
    EntryEighthKey,
    EntryExtraKey,
    EntryFifthKey,
    EntryFirstKey,
    EntryFourthKey,
    EntryListNumberKey,
    EntryListSignal,
    EntryListSummaryKey,
    EntryNinthKey,
    EntrySecondKey,
    EntrySeventhKey,
    EntrySixthKey,
    EntryThirdKey,
    ExternalStorageAvailableBytes,
    IntErrorSignal,
    IntSignal,
    InternalStorageAvailableBytes,
    ListSignal,
    LowMemory,
    LowMemoryThreshold,
    MapResult,
    MapSignal,
    NumberSignal,
    StringSignal,
    TfBody;

    fun value(): String = name

    fun key(): String = name
}
