/*
 * Four names, each of whose key is the constant's own name.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class SignalName {
    Version,
    Timestamp,
    PayloadSecond,
    PayloadFirst;

    val key: String
        get() = name
}
