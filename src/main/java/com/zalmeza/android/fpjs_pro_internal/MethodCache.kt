/*
 * Looks up methods by reflection on one fixed class and caches each Method under an integer key.
 * Both public resolve overloads use only key, name and parameterTypes, and both go through the
 * private resolve. find only reads the cache and gives null for a key that was never resolved.
 * Every access holds the map's lock.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.lang.reflect.Method

/**
 * Resolves the guarded-call functions by name and exact parameter types, trying the name's
 * `$default` form too, and keeps each resolved method under its key.
 */
object MethodCache {
    private const val GUARDED_CALLS = "com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutKt"
    private val methods = HashMap<Int, Method>()

    @JvmStatic
    fun find(id: Int): Any? = synchronized(methods) { methods[id] }

    @JvmStatic
    fun resolve(first: Int, second: Char, third: Int, key: Int, flag: Boolean, name: String, parameterTypes: Array<out Class<*>?>): Any =
        resolve(key, name, parameterTypes)

    @JvmStatic
    fun resolve(first: Char, second: Int, third: Int, key: Int, flag: Boolean, name: String, parameterTypes: Array<out Class<*>?>): Any =
        resolve(key, name, parameterTypes)

    private fun resolve(key: Int, name: String, parameterTypes: Array<out Class<*>?>): Method = synchronized(methods) {
        // Only the key decides whether the cache is hit, so a later call with the same key but
        // another name gets the first method.
        methods.getOrPut(key) {
            val owner = Class.forName(GUARDED_CALLS)
            val method = try {
                owner.getDeclaredMethod(name, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                owner.getDeclaredMethod("$name\$default", *parameterTypes)
            }
            method.apply { isAccessible = true }
        }
    }
}
