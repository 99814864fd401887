package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager

/**
 * Holds the TelephonyManager (null when absent) and the [CellInfoSource] for
 * [CellInfoStringListProvider].
 */
internal class CellInfoCollector(private val telephonyManager: TelephonyManager?, private val source: CellInfoSource) {
    companion object {
        @JvmStatic
        fun cellInfoSource(collector: CellInfoCollector): CellInfoSource = collector.source

        /**
         * The two key constants added up pick the member; the only one is 0, the operator codes
         * (MCC and MNC) of the registered network and of the SIM. The noise arguments are ignored.
         */
        @JvmStatic
        fun dispatch(
            noise1: Int, base: Int, noise2: Int, noise3: Int, offset: Int, noise4: Int, args: Array<Any?>
        ): Any? {
            val collector = args[0] as CellInfoCollector
            return when (base + offset) {
                else -> listOf(collector.telephonyManager!!.networkOperator, collector.telephonyManager.simOperator)
            }
        }
    }
}
