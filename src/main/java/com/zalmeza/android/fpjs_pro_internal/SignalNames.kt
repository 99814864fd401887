/*
 * A one-entry enum; instance returns itself and key returns its name.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class SignalNames {
    Entry;

    val instance: SignalNames
        get() = this

    fun key(): String = name
}
