/*
 * Nine keys; value returns the constant's name, so renaming a constant changes its string.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class StringKeys {
    CellInfoKey,
    SettingKey,
    RecordListKey,
    FirstFieldKey,
    SecondFieldKey,
    ThirdFieldKey,
    StringValueKey,
    LongValueKey,
    NullableStringKey;

    fun value(): String = name
}
