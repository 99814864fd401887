/*
 * now returns wall-clock milliseconds since the Unix epoch, which can jump backwards.
 */
package com.zalmeza.android.fpjs_pro_internal

object TimeProvider {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
