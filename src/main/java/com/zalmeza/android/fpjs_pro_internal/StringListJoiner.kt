package com.zalmeza.android.fpjs_pro_internal

/**
 * Joins strings in list order, with nothing between them.
 */
object StringListJoiner {
    @JvmStatic
    fun join(parts: List<String?>): Request<String, Throwable> =
        RequestResults.toRequest(runCatching { parts.joinToString("") })
}
