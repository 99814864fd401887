/*
 * Builds a MemoryInfo and fills it from the provider's ActivityManager; with no manager its fields
 * stay at their defaults.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager

internal class MemoryInfoSupplier(
    private val provider: MemoryStatsProvider
): Function0<ActivityManager.MemoryInfo> {

    override fun invoke(): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        provider.activityManager?.getMemoryInfo(info)
        return info
    }
}
