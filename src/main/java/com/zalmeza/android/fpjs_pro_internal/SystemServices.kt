package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context

/**
 * Gives the storage collector its context and the current memory state.
 */
internal class SystemServices(private val context: Context) {
    fun getContext(): Context = context

    fun getMemInfo(): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info
    }
}
