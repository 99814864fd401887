/*
 * Reads the mobile data connection state as a DataState, for use as a no-argument function. It
 * gets the TelephonyManager through TelephonyInfoProvider.dispatch and maps its integer state to a
 * DataState case.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager

internal class DataStateReader(private val telephonyHolder: TelephonyInfoProvider) : () -> DataState {
    override fun invoke(): DataState = getDataState()

    private fun getDataState(): DataState {
        val args = arrayOf<Any?>(telephonyHolder)
        val firstKey = CallKeys.next()
        val secondKey = CallKeys.next()
        val thirdKey = CallKeys.next()
        // Four keys are drawn from CallKeys in turn and passed in a different order. The object
        // held by the provider is handed over in args. A result that is not a TelephonyManager
        // throws ClassCastException.
        val manager = TelephonyInfoProvider.dispatch(
            CallKeys.next(), -1717602891, thirdKey, firstKey, secondKey, 1717602891, args
        ) as TelephonyManager
        // For example, DATA_CONNECTED becomes DataState.Connected. Any value not listed here
        // throws rather than returning a default.
        return when (manager.dataState) {
            TelephonyManager.DATA_CONNECTED -> DataState.Connected
            TelephonyManager.DATA_CONNECTING -> DataState.Connecting
            TelephonyManager.DATA_DISCONNECTED -> DataState.Disconnected
            TelephonyManager.DATA_DISCONNECTING -> DataState.Disconnecting
            TelephonyManager.DATA_HANDOVER_IN_PROGRESS -> DataState.HandoverInProgress
            TelephonyManager.DATA_SUSPENDED -> DataState.Suspended
            TelephonyManager.DATA_UNKNOWN -> DataState.Unknown
            else -> throw Exception()
        }
    }
}
