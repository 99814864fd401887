package com.zalmeza.android.fpjs_pro_internal

/**
 * The signal strength level of a cell, in bars, as CellSignalStrength.getLevel reports it.
 */
enum class LinesState(val code: Int) {
    NoneOrUnknown(0),
    Poor(1),
    Moderate(2),
    Good(3),
    Great(4);

    companion object {
        @JvmStatic
        fun of(level: Int): LinesState = values().firstOrNull { it.code == level } ?: NoneOrUnknown
    }
}
