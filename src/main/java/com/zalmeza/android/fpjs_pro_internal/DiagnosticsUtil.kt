/*
 * Holds two independent helpers: one renders a throwable's frames as newline-joined text, the
 * other keeps a max-memory reading in fields shared across calls.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Stack trace formatting and a periodically refreshed max-memory reading.
 */
internal object DiagnosticsUtil {
    private var counter = 0
    private var maxMemory = 0

    @JvmStatic
    fun stackTraceString(e: Throwable): String {
        val stackTraceResult = runCatching { e.stackTrace }
        val frames = RequestResults.getOrDefault(RequestResults.toRequest(stackTraceResult), null)
            as Array<StackTraceElement?>? ?: emptyArray<StackTraceElement?>()
        return frames
            .filterNotNull()
            .joinToString("\n") { it.toString() }
    }

    // Re-reads the max memory only once every 5345752 calls
    @JvmStatic
    fun cachedMaxMemory(): Int {
        val current = counter
        counter = current + 1
        // Calls 0, 5345752 and 10691504 read the runtime, and every call in between returns the
        // stored reading.
        if (current % 5345752 == 0) {
            maxMemory = Runtime.getRuntime().maxMemory().toInt()
        }
        return maxMemory
    }

}
