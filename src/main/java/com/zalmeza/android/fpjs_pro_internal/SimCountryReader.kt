/*
 * Returns the SIM country ISO code from the TelephonyManager that TelephonyInfoProvider.dispatch
 * hands back. It can be used as a no-argument function.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager

internal class SimCountryReader(private val telephonyHolder: TelephonyInfoProvider) : () -> String {
    override fun invoke(): String = getSimCountryIso()

    private fun getSimCountryIso(): String {
        val args = arrayOf<Any?>(telephonyHolder)
        val firstKey = CallKeys.next()
        val secondKey = CallKeys.next()
        val thirdKey = CallKeys.next()
        // Calls dispatch with the same key order and constants as DataStateReader. A result that
        // is not a TelephonyManager throws ClassCastException.
        return (TelephonyInfoProvider.dispatch(
            CallKeys.next(), -1717602891, thirdKey, firstKey, secondKey, 1717602891, args
        ) as TelephonyManager).simCountryIso
    }
}
