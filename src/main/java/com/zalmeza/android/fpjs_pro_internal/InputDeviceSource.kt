/*
 * Supplies the input device list as ItemListProvider items. getItems wraps itself in an
 * InputDeviceListing and passes that listing, with fixed values, to a static method. The method
 * comes from MethodCache, or is resolved by name and parameter types when the cache has no entry,
 * and is then invoked by reflection. A List result is returned as it is, and any other result
 * becomes an empty list.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.input.InputManager
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

// Поставщик информации об устройствах ввода через InputManager
class InputDeviceSource(internal val inputManager: InputManager?) : ItemListProvider {

    // Возвращает список информации об устройствах ввода.
    // Сбор выполняется через вспомогательный метод, найденный рефлексией;
    // при неуспешном результате возвращается пустой список
    override fun getItems(): List<InputDeviceInfo> {
        val listing = InputDeviceListing(this)
        val result: Any? = try {
            // These values must match the Class array below in order and type: Long, Boolean,
            // Boolean, Function0, Integer, Any.
            val args = arrayOf<Any?>(0L, false, false, listing, 7, null)
            // resolve runs only when find returns null for this key.
            val method = MethodCache.find(-84694224) ?: MethodCache.resolve(
                52 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 37693).toChar(),
                906 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                -1451541691,
                false,
                "component5",
                arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function0::class.java,
                    java.lang.Integer.TYPE,
                    Any::class.java
                )
            )
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Reflection wraps an exception thrown by the target, so its cause is rethrown to
            // surface the original error; an exception with no cause is rethrown as it is.
            throw e.cause ?: e
        }
        // Неуспешный результат не является списком
        @Suppress("UNCHECKED_CAST")
        return result as? List<InputDeviceInfo> ?: emptyList()
    }
}
