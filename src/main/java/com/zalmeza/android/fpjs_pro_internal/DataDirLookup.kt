/*
 * Finds the data directory of one package by asking the resolver's PackageManager for its
 * ApplicationInfo, and returns it with the package name as a DataDirInfo. Because the class is a
 * function of SafeWithTimeoutProContext, DataDirResolver can hand an instance to its guarded call.
 * The companion caches the maximum heap size and re-reads it only on sampled calls.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class DataDirLookup(
    private val resolver: DataDirResolver,
    private val packageName: String
) : (SafeWithTimeoutProContext) -> DataDirInfo {

    override fun invoke(context: SafeWithTimeoutProContext): DataDirInfo {
        // If the package is not installed, getApplicationInfo throws
        // PackageManager.NameNotFoundException, and that exception leaves invoke.
        val dataDir = resolver.packageManager
            .getApplicationInfo(packageName, PackageManager.GET_META_DATA).dataDir
        return DataDirInfo(packageName, dataDir)
    }

    companion object {
        @JvmField
        var sampleCount = 0

        @JvmField
        var maxMemory = 0

        // Re-reads the maximum heap size only once every 6983822 calls.
        @JvmStatic
        fun sampleMaxMemory(): Int {
            val count = sampleCount
            sampleCount = count + 1
            // The first call (count 0) reads the value, so the starting 0 is never returned; calls
            // 1 through 6983821 reuse it, and call 6983822 reads it again.
            if (count % 6983822 != 0) {
                return maxMemory
            }
            maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return maxMemory
        }
    }
}
