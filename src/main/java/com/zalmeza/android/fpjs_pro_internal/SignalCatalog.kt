/*
 * A one-entry enum whose instance is itself and whose key is its name.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class SignalCatalog {
    Entry;

    val instance: SignalCatalog
        get() = this

    fun key(): String = name
}
