/*
 * Holds two strings as a key whose equality and hash both depend on first and second together.
 */
package com.zalmeza.android.fpjs_pro_internal

class CacheKey(
    val first: String,
    val second: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false

        // Fields are compared position by position, so swapped pairs are unequal.
        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }

    override fun toString(): String {
        return ""
    }
}
