/*
 * Reads the battery plugged state from an intent got through BatteryResolver, as a no-argument
 * function that either returns the state or throws.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class BatteryPluggedProvider(private val registrar: BatteryResolver) : Lambda<Int>(0), Function0<Int> {
    fun getPluggedState(): Int {
        // -1 stays in place when the intent is null, and it is also getIntExtra's default when the
        // extra is missing.
        var pluggedStatus = -1
        val firstSeed = ArgsHelper.Values.next()
        val secondSeed = ArgsHelper.Values.next()
        val thirdSeed = ArgsHelper.Values.next()
        // Obtains the intent holding the "plugged" extra
        val intent: Intent? = BatteryResolver.dispatch(
            arrayOf<Any?>(registrar), -729801534, firstSeed, 729801541, secondSeed,
            ArgsHelper.Values.next(), thirdSeed
        ) as Intent?
        if (intent != null) {
            pluggedStatus = intent.getIntExtra("plugged", -1)
        }
        // 0 passes as a real state, and any negative value ends in the exception below.
        if (pluggedStatus >= 0) {
            return pluggedStatus
        }
        throw IllegalStateException("Plugged source unavailable")
    }

    override operator fun invoke(): Int {
        return getPluggedState()
    }
}
