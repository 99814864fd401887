/*
 * Pairs two Long halves in a data class, with a zeroed empty value and a companion that returns a
 * random Int refreshed only on a fixed call period.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Random

internal data class LongPair(val mostSigBits: Long, val leastSigBits: Long) {
    internal companion object {
        fun empty() = LongPair(0, 0)

        var counter = 0
        var cachedRandom = 0

        // Refreshes the cached value only once every 5964594 calls
        @Suppress("MagicNumber")
        fun nextRandom(): Int {
            val current = counter
            val remainder = current % 5964594
            counter = current + 1
            // Counter 0 draws a value; counters 1 through 5964593 reuse it.
            if (remainder != 0) {
                return cachedRandom
            }
            cachedRandom = Random().nextInt()
            return cachedRandom
        }
    }

    override fun toString(): String {
        return ""
    }
}
