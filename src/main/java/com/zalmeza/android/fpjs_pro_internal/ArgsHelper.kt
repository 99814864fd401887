package com.zalmeza.android.fpjs_pro_internal

object ArgsHelper {
    @JvmStatic
    fun nextKey(): Int = DeviceProps.getUid()

    object Values {
        @JvmStatic
        fun component5(): Int = DeviceIdentifier.elapsedTimeCached()
    }
}
