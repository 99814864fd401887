/*
 * A single text entry, ErrorTextSet, whose text is its name.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class Texts {
    ErrorTextSet;

    fun text(): String = name
}
