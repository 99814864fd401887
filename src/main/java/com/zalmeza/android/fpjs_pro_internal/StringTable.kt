/*
 * Eight table entries; value returns each constant's name rather than any separate text.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class StringTable {
    ExceptionResultTag,
    StringListTag,
    LinePattern,
    LineReplacement,
    LineSeparator,
    StatusResultTag,
    ApiResultTag,
    BooleanResultTag;

    fun value(): String = name
}
