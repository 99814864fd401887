package com.zalmeza.android.fpjs_pro_internal

/**
 * Holds a fixed 0..15 range and builds paths under a fixed prefix.
 */
internal object PathBuilder {
    /**
     * Both ends are inclusive, so the range holds 16 values.
     */
    private val bounds = 0..15

    @JvmStatic
    fun range(): IntRange {
        return bounds
    }

    /**
     * path("abc") returns the PathPrefix key followed by "/abc".
     */
    @JvmStatic
    fun path(s: String): String = SignalKey.PathPrefix.key + "/$s"
}
