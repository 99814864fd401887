/*
 * Two key accessors, each returning another object's Int unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal

object ArgsHelper {
    @JvmStatic
    fun nextKey(): Int = DeviceProps.getUid()

    object Values {
        @JvmStatic
        fun next(): Int = DeviceIdentifier.elapsedTimeCached()
    }
}
