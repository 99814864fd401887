package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager

/**
 * Holds the TelephonyManager (null when absent) for the telephony readers.
 */
internal class TelephonyInfoProvider(private val telephonyManager: TelephonyManager?) {
    companion object {
        /**
         * The two key constants added up pick the member; the only one is 0, the TelephonyManager.
         * The noise arguments are ignored.
         */
        @JvmStatic
        fun dispatch(
            noise1: Int, base: Int, noise2: Int, noise3: Int, noise4: Int, offset: Int, args: Array<Any?>
        ): Any? {
            val provider = args[0] as TelephonyInfoProvider
            return when (base + offset) {
                else -> provider.telephonyManager
            }
        }
    }
}
