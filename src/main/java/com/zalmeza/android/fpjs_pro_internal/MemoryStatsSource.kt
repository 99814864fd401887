/*
 * Declares the two Long readings a memory-stats provider gives: total memory and total bytes.
 */
package com.zalmeza.android.fpjs_pro_internal

internal interface MemoryStatsSource {
    fun getTotalMemory(): Long

    fun getTotalBytes(): Long
}
