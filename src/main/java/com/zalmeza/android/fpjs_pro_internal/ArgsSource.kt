/*
 * Returns HealthStatusReader.cachedCpuTime unchanged as the next key.
 */
package com.zalmeza.android.fpjs_pro_internal

object ArgsSource {
    @JvmStatic
    fun nextKey(): Int = HealthStatusReader.cachedCpuTime
}
