package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import android.os.BatteryManager

internal class BatteryTemperatureGetter(private val resolver: BatteryResolver) :
    () -> Int {
    override fun invoke(): Int {
        val first = DispatchKeys.Source.next()
        val second = DispatchKeys.Source.next()
        val third = DispatchKeys.Source.next()
        // The keyed dispatch yields the battery status intent
        val intent = BatteryResolver.dispatch(
            arrayOf<Any>(resolver), -729801534, first, 729801541, second, DispatchKeys.Source.next(), third
        ) as Intent?
        val temperature = intent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE) ?: Int.MIN_VALUE
        // A missing intent or extra both fall back to Int.MIN_VALUE, so a sub-zero reading stays.
        // Values are tenths of a degree Celsius: 315 means 31.5.
        if (temperature == Int.MIN_VALUE) throw IllegalStateException("Temperature unavailable")
        return temperature
    }
}
