/*
 * Names the cell properties; key returns the declared name unchanged, so mcc gives "mcc".
 */
package com.zalmeza.android.fpjs_pro_internal

@Suppress("EnumEntryName")
enum class CellInfoPropsIds {
    cells,
    linesState,
    registered,
    type,
    connectionStatus,
    cqi,
    cellBitErrorRate,
    mcc,
    mnc,
    timingAdvance,
    cid,
    tac,
    pci,
    uarfcn,
    psc,
    earfcn;

    val key: String
        get() = name
}
