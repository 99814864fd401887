/*
 * Gets a package's data directory by running a DataDirLookup inside a method found through
 * MethodCache, which returns a SafeCallResult. resultOrDefault then turns that into a DataDirInfo,
 * with DataDirInfo(null, null) as the default.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1

internal class DataDirResolver(
    internal val packageManager: PackageManager
) : DataDirProvider {
    /**
     * The resolver passes itself into the lookup, and that is how the lookup reaches
     * packageManager.
     */
    override fun getDataDir(packageName: String): DataDirInfo {
        val result = try {
            // The guarded call is resolved reflectively once and cached; mask 7 keeps
            // its first three parameters at their defaults.
            var method: Any? = MethodCache.find(1041937172)
            // On a cache miss the method is resolved from fixed arguments whose parameter types
            // must match the six values passed to invoke below.
            if (method == null) {
                method = MethodCache.resolve(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 51,
                    (49848 - TextUtils.indexOf("", '0')).toChar(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 224,
                    1838293857,
                    false,
                    "vD14832N6715",
                    arrayOf<Class<*>>(
                        java.lang.Long.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        Function1::class.java,
                        java.lang.Integer.TYPE,
                        Any::class.java
                    )
                )
            }
            (method as Method).invoke(
                null, 0L, false, false, DataDirLookup(this, packageName), 7, null
            ) as SafeCallResult<DataDirInfo, Throwable>
        } catch (e: Throwable) {
            // Reflection wraps an exception thrown inside the invoked method, so its cause is
            // rethrown to show the real failure; an exception with no cause is rethrown unchanged.
            throw e.cause ?: e
        }
        return resultOrDefault(result, DataDirInfo(null, null))
    }
}
