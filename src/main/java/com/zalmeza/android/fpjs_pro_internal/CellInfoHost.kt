/*
 * Maps each platform CellInfo to a CellInfoEntry, with one branch per radio type. Each branch
 * fills only the fields that type has and leaves the rest null. The connection status is read once
 * before the type is chosen, and each signal level becomes a LinesState.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma

/**
 * Holds the Context and the reader for [CellInfoListProvider], and turns each CellInfo into a
 * [CellInfoEntry].
 */
internal class CellInfoHost(val context: Context) {
    val cellInfoReader = CellInfoReader()

    /**
     * Covers GSM, LTE, WCDMA and CDMA; any other CellInfo subtype throws.
     */
    fun mapCellInfo(info: CellInfo): CellInfoEntry {
        val status = CellInfoSignals.getConnectionStatus(info)
        // Any subtype not listed, such as an NR cell, reaches the else and throws
        // IllegalArgumentException, so one such cell stops a map over a whole list.
        return when (info) {
            is CellInfoGsm -> {
                val id = info.cellIdentity
                val signal = info.cellSignalStrength
                // Arguments are positional and many are Int?, so a swapped pair still compiles.
                // GSM fills cid, bit error rate and timing advance, and passes null for tac, pci,
                // psc, uarfcn, earfcn and cqi.
                CellInfoEntry(
                    "gsm", info.isRegistered, status, LinesState.of(signal.level), id.mccString, id.mncString,
                    CellInfoSignals.toIntegerSignal(id.cid)?.toLong(), null, null, null, null, null, null,
                    CellInfoSignals.toIntegerSignal(signal.bitErrorRate),
                    CellInfoSignals.toIntegerSignal(signal.timingAdvance)
                )
            }
            is CellInfoLte -> {
                val id = info.cellIdentity
                val signal = info.cellSignalStrength
                // LTE passes ci as cid, plus tac, pci, earfcn, cqi and timing advance; psc, uarfcn
                // and bit error rate stay null.
                CellInfoEntry(
                    "lte", info.isRegistered, status, LinesState.of(signal.level), id.mccString, id.mncString,
                    CellInfoSignals.toIntegerSignal(id.ci)?.toLong(), CellInfoSignals.toIntegerSignal(id.tac),
                    CellInfoSignals.toIntegerSignal(id.pci), null, null, CellInfoSignals.toIntegerSignal(id.earfcn),
                    CellInfoSignals.toIntegerSignal(signal.cqi), null,
                    CellInfoSignals.toIntegerSignal(signal.timingAdvance)
                )
            }
            is CellInfoWcdma -> {
                val id = info.cellIdentity
                // WCDMA fills only cid, psc and uarfcn. CDMA below keeps just type, registration,
                // status and lines state.
                CellInfoEntry(
                    "wcdma", info.isRegistered, status, LinesState.of(info.cellSignalStrength.level), id.mccString,
                    id.mncString, CellInfoSignals.toIntegerSignal(id.cid)?.toLong(), null, null,
                    CellInfoSignals.toIntegerSignal(id.psc), CellInfoSignals.toIntegerSignal(id.uarfcn), null, null,
                    null, null
                )
            }
            is CellInfoCdma -> CellInfoEntry(
                "cdma", info.isRegistered, status, LinesState.of(info.cellSignalStrength.level), null, null, null,
                null, null, null, null, null, null, null, null
            )
            else -> throw IllegalArgumentException()
        }
    }
}
