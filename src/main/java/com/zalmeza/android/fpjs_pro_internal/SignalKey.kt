/*
 * Six keys, each of whose key string is the constant's name.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class SignalKey {
    IntValue,
    StringValue,
    SensorList,
    ReflectiveValue,
    BooleanValue,
    PathPrefix;

    val key: String
        get() = name
}
