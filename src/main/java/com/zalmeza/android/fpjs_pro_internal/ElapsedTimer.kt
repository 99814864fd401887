/*
 * Reports whole milliseconds elapsed since a System.nanoTime start value, tagged with its event.
 */
package com.zalmeza.android.fpjs_pro_internal

class ElapsedTimer(
    @JvmField val event: TimedEvent,
    private val startNanos: Long
) {
    fun elapsedMillis(): Long {
        // nanoseconds to milliseconds
        return (System.nanoTime() - startNanos) / 1000000L
    }

    private companion object
}
