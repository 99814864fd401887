package com.zalmeza.android.fpjs_pro_internal

/**
 * Checks whether a numeric value is exactly zero.
 */
internal object ZeroCheck : (Long) -> Boolean {
    override fun invoke(p1: Long): Boolean {
        // Exact comparison, so every nonzero value, negatives included, yields false.
        return p1 == 0L
    }
}
