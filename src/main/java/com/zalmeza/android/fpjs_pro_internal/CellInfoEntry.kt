package com.zalmeza.android.fpjs_pro_internal

/**
 * One cell seen by the device. Unavailable values are null.
 */
class CellInfoEntry internal constructor(
    val type: String,
    private val registered: Boolean,
    private val connectionStatus: Int,
    private val linesState: LinesState,
    private val mcc: String?,
    val mnc: String?,
    private val cid: Long?,
    val tac: Int?,
    private val pci: Int?,
    private val psc: Int?,
    val uarfcn: Int?,
    val earfcn: Int?,
    val cqi: Int?,
    val cellBitErrorRate: Int?,
    private val timingAdvance: Int?
) {
    companion object {
        /**
         * The two key constants added up pick the member: 0 registered, 1 connection status, 3 pci,
         * 4 lines state, 5 mcc, 6 psc, 7 cid, any other (8) timing advance. The noise arguments are
         * ignored.
         */
        @JvmStatic
        fun dispatch(
            base: Int, noise1: Int, offset: Int, noise2: Int, args: Array<Any?>, noise3: Int, noise4: Int
        ): Any? {
            val entry = args[0] as CellInfoEntry
            return when (base + offset) {
                0 -> entry.registered
                1 -> entry.connectionStatus
                3 -> entry.pci
                4 -> entry.linesState
                5 -> entry.mcc
                6 -> entry.psc
                7 -> entry.cid
                else -> entry.timingAdvance
            }
        }
    }
}
