/*
 * Reports total RAM and total data-partition bytes for MemoryStatsSource. Each getter wraps the
 * real read in a lambda and passes it to a static method that MethodCache supplies, looked up by
 * key and resolved only on a miss. MemoryInfo is filled lazily through MemoryInfoSupplier on first
 * use.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.graphics.Color
import android.os.StatFs
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

internal class MemoryStatsProvider(
    internal val activityManager: ActivityManager?,
    private val dataStats: StatFs?,
    private val systemStats: StatFs?
): MemoryStatsSource {

    /**
     * Passing this lets the supplier read activityManager; lazy computes the MemoryInfo on first
     * access and reuses it afterwards.
     */
    private val memoryInfoLazy = lazy(MemoryInfoSupplier(this))

    private val memoryInfo: ActivityManager.MemoryInfo
        get() = memoryInfoLazy.value

    override fun getTotalMemory(): Long {
        // The read is deferred into a block, so it runs only if the reflected method calls it.
        val block = { memoryInfo.totalMem }
        val result = try {
            // A non-null entry is reused as is; null sends control to resolve.
            var method: Any? = MethodCache.find(-84694224)
            if (method == null) {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val complexValue = TypedValue.complexToFloat(0)
                // The parameter types listed must match the six arguments passed to invoke below,
                // where the null receiver makes it a static call.
                method = MethodCache.resolve(
                    View.MeasureSpec.getMode(0) + 52,
                    ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 37693).toChar(),
                    906 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                    -1451541691,
                    false,
                    "component5",
                    arrayOf<Class<*>?>(
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Function0::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                )
            }
            (method as Method).invoke(null, 0L, false, false, block, 7, null)
        } catch (e: Throwable) {
            // Reflection wraps failures in InvocationTargetException, so the cause is rethrown
            // when present, exposing the block's own exception to callers.
            throw e.cause ?: e
        }
        // The resolved method returns an unboxed kotlin.Result; wrapping it again reads it back
        val value = Result.success(result).getOrDefault(0L)
        return (value as Number).toLong()
    }

    override fun getTotalBytes(): Long {
        // dataStats!! throws NullPointerException when no StatFs was given, but only once the
        // block runs.
        val block = { dataStats!!.totalBytes }
        val result = try {
            var method: Any? = MethodCache.find(-84694224)
            if (method == null) {
                // Same key, name and parameter types as getTotalMemory, so both getters share one
                // Method.
                method = MethodCache.resolve(
                    52 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                    (37693 - TextUtils.getOffsetBefore("", 0)).toChar(),
                    906 - Color.alpha(0),
                    -1451541691,
                    false,
                    "component5",
                    arrayOf<Class<*>?>(
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Function0::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                )
            }
            (method as Method).invoke(null, 0L, false, false, block, 7, null)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The resolved method returns an unboxed kotlin.Result; wrapping it again reads it back
        val value = Result.success(result).getOrDefault(0L)
        // A null or non-numeric result fails this cast.
        return (value as Number).toLong()
    }
}
