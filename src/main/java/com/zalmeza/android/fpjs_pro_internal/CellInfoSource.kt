package com.zalmeza.android.fpjs_pro_internal

import android.os.Build
import android.telephony.TelephonyManager

/**
 * Reads carrier details from the TelephonyManager (null when absent).
 */
internal class CellInfoSource(private val telephonyManager: TelephonyManager?) {
    /**
     * The carrier name of the SIM, or null when unknown.
     */
    fun readString(): String? = telephonyManager?.simCarrierIdName?.toString()

    /**
     * Drops the empty codes TelephonyManager reports for an unknown operator.
     */
    fun convert(list: List<String>): List<String>? = list.filter { it.isNotEmpty() }

    companion object {
        /**
         * TelephonyManager.getSimCarrierIdName exists from API level 28.
         */
        @JvmStatic
        fun isAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }
}
