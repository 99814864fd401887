package com.zalmeza.android.fpjs_pro_internal

import android.telephony.CellSignalStrength

/**
 * The signal strength level of a cell, in bars, as CellSignalStrength.getLevel reports it.
 */
enum class LinesState(val code: Int) {
    NoneOrUnknown(CellSignalStrength.SIGNAL_STRENGTH_NONE_OR_UNKNOWN),
    Poor(CellSignalStrength.SIGNAL_STRENGTH_POOR),
    Moderate(CellSignalStrength.SIGNAL_STRENGTH_MODERATE),
    Good(CellSignalStrength.SIGNAL_STRENGTH_GOOD),
    Great(CellSignalStrength.SIGNAL_STRENGTH_GREAT);

    companion object {
        @JvmStatic
        fun of(level: Int): LinesState = values().firstOrNull { it.code == level } ?: NoneOrUnknown
    }
}
