/*
 * Reads the battery charge counter through the resolver's BatteryManager and throws
 * IllegalStateException when it cannot be read.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.BatteryManager

internal class ChargeCounterSupplier(
    private val resolver: BatteryResolver
): Function0<Int> {
    override fun invoke(): Int {
        val chargeCounter = resolver.batteryManager
            ?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
            ?: Int.MIN_VALUE
        // Int.MIN_VALUE covers both a missing manager and an unsupported property.
        if (chargeCounter == Int.MIN_VALUE) {
            throw IllegalStateException("Charge counter unavailable")
        }
        return chargeCounter
    }
}
