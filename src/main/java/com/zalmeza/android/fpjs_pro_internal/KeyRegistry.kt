/*
 * Holds one key, BASE_KEY, whose value is its enum name.
 */
package com.zalmeza.android.fpjs_pro_internal

object KeyRegistry {
    enum class Key {
        BASE_KEY;

        val value: String
            get() = name
    }
}
