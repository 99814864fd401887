/*
 * Both companion functions return a fresh MemoryStringHolder.sampleFreeMemory value on each call,
 * so they are interchangeable.
 */
package com.zalmeza.android.fpjs_pro_internal

interface IntSource {
    companion object {
        @JvmStatic
        fun next(): Int = MemoryStringHolder.sampleFreeMemory()

        @JvmStatic
        fun nextInt(): Int = MemoryStringHolder.sampleFreeMemory()
    }
}
