/*
 * Two key sources, each returning another object's random Int unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal

object DispatchKeys {
    object Source {
        @JvmStatic
        fun next(): Int = LongPair.nextRandom()
    }

    object Generator {
        @JvmStatic
        fun next(): Int = SettingsReader.nextRandom()
    }
}
