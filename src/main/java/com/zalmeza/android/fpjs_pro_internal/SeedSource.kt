/*
 * Ticker.next returns TechnologyProvider.cachedTotalMemory's value on every call.
 */
package com.zalmeza.android.fpjs_pro_internal

object SeedSource {
    object Ticker {
        @JvmStatic
        fun next(): Int = TechnologyProvider.cachedTotalMemory()
    }
}
