/*
 * Reads the battery technology string as a zero-argument function. Separately, it caches the
 * runtime's total memory so that Runtime is queried only periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Reads the "technology" extra of the intent obtained from [batterySource].
 */
internal class TechnologyProvider(private val batterySource: BatteryResolver) : Lambda<String>(0), Function0<String> {

    fun technology(): String {
        val firstKey = ArgsHelper.nextKey()
        val secondKey = ArgsHelper.nextKey()
        val thirdKey = ArgsHelper.nextKey()
        // The dispatch on batterySource must yield an Intent or null. Both a null Intent and a
        // missing extra end in IllegalStateException.
        val batteryIntent = BatteryResolver.dispatch(
            arrayOf<Any?>(batterySource),
            -729801534,
            firstKey,
            729801541,
            secondKey,
            ArgsHelper.nextKey(),
            thirdKey
        ) as Intent?
        return batteryIntent?.getStringExtra("technology")
            ?: throw IllegalStateException("Technology unavailable")
    }

    override fun invoke(): String {
        return technology()
    }

    companion object {
        @JvmField
        var counter = 0

        @JvmField
        var totalMemory = 0

        // The total memory is read again only once every 6582780 calls
        @JvmStatic
        fun cachedTotalMemory(): Int {
            // Call 0 reads Runtime.totalMemory(). Calls 1 to 6582779 return the stored value, and
            // call 6582780 reads it again. toInt() keeps only the low 32 bits of the byte count.
            val count = counter
            val remainder = count % 6582780
            counter = count + 1
            if (remainder != 0) {
                return totalMemory
            }
            totalMemory = Runtime.getRuntime().totalMemory().toInt()
            return totalMemory
        }
    }
}
