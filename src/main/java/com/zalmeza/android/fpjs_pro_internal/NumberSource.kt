/*
 * nextNumber returns LongPair.nextRandom's value afresh on every call.
 */
package com.zalmeza.android.fpjs_pro_internal

object NumberSource {
    @JvmStatic
    fun nextNumber(): Int = LongPair.nextRandom()
}
