package com.zalmeza.android.fpjs_pro_internal

/**
 * Checks whether a numeric value is exactly zero.
 */
internal object LongZeroCheck : (Long) -> Boolean {
    override fun invoke(p1: Long): Boolean {
        // Same exact-zero test as ZeroCheck, so negative values yield false.
        return p1 == 0L
    }
}
