/*
 * Returns InputDeviceListing.cachedTid unchanged as the next key.
 */
package com.zalmeza.android.fpjs_pro_internal

object CallKeys {
    @JvmStatic
    fun next(): Int = InputDeviceListing.cachedTid
}
