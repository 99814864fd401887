/*
 * Turns the battery status intent's level and scale extras into a whole-number percentage, using
 * two separate BatteryResolver.dispatch calls with the same constants and fresh keys. A missing
 * intent or extra defaults to -1.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import android.os.BatteryManager

internal class BatteryLevelGetter(private val resolver: BatteryResolver) :
    () -> Int {
    override fun invoke(): Int {
        val first = DispatchKeys.Source.next()
        val second = DispatchKeys.Source.next()
        val third = DispatchKeys.Source.next()
        // The keyed dispatch yields the battery status intent
        val intent = BatteryResolver.dispatch(
            arrayOf<Any>(resolver), -729801534, first, 729801541, second, DispatchKeys.Source.next(), third
        ) as Intent?
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1

        // The scale lookup repeats the first dispatch with newly drawn keys rather than reusing
        // the earlier intent.
        val scaleFirst = DispatchKeys.Source.next()
        val scaleSecond = DispatchKeys.Source.next()
        val scaleThird = DispatchKeys.Source.next()
        val scaleIntent = BatteryResolver.dispatch(
            arrayOf<Any>(resolver), -729801534, scaleFirst, 729801541, scaleSecond, DispatchKeys.Source.next(),
            scaleThird
        ) as Intent?
        val scale = scaleIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

        return if (level >= 0 && scale > 0) {
            // Integer division truncates, so level 2 on scale 3 gives 66; scale must be positive
            // to avoid dividing by zero.
            level * 100 / scale
        } else {
            throw IllegalStateException("Level or scale unavailable")
        }
    }
}
