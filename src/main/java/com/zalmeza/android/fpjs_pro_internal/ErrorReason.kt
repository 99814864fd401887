/*
 * Error reasons whose label() lowercases the name: TIMEOUT gives timeout.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class ErrorReason {
    TIMEOUT;

    fun label(): String = name.lowercase()
}
