/*
 * Reads the battery's instantaneous current from the BatteryManager that BatteryResolver.dispatch
 * returns for the resolver, drawing three keys from DispatchKeys.Source before the call and a
 * fourth inside it, and throws instead of returning a value when none is available.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.BatteryManager

internal class BatteryCurrentGetter(private val resolver: BatteryResolver) :
    () -> Int {
    override fun invoke(): Int {
        val first = DispatchKeys.Source.next()
        val second = DispatchKeys.Source.next()
        val third = DispatchKeys.Source.next()
        // The keyed dispatch yields the BatteryManager, if any
        val current = (BatteryResolver.dispatch(
            arrayOf<Any>(resolver), -842398260, first, 842398266, second, DispatchKeys.Source.next(), third
        ) as BatteryManager?)
            ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) ?: Int.MIN_VALUE
        // Int.MIN_VALUE covers both a null manager and the value getIntProperty may report for an
        // unsupported property.
        if (current == Int.MIN_VALUE) throw IllegalStateException("Current now unavailable")
        return current
    }
}
