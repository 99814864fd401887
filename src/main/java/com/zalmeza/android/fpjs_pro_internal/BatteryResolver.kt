package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Holds what the battery readers need: the Context and the BatteryManager (null when absent).
 */
internal class BatteryResolver(private val context: Context, val batteryManager: BatteryManager?) {
    companion object {
        /**
         * The two key constants added up pick the member: 0 the Context, 6 the BatteryManager, any
         * other (7) the sticky battery status intent. The noise arguments are ignored.
         */
        @JvmStatic
        fun dispatch(
            args: Array<out Any?>, base: Int, noise1: Int, offset: Int, noise2: Int, noise3: Int, noise4: Int
        ): Any? {
            val resolver = args[0] as BatteryResolver
            return when (base + offset) {
                0 -> resolver.context
                6 -> resolver.batteryManager
                else -> resolver.context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            }
        }
    }
}
