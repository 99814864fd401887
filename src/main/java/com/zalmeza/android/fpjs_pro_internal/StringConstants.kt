/*
 * Three constants, each of whose value is the constant's own name.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class StringConstants {
    Attr3,
    Attr4,
    FilePaths;

    fun value(): String = name
}
