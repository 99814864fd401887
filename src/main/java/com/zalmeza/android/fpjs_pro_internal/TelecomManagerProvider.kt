/*
 * Fetches the telecom system service from the held Context on each call, through a one-argument
 * function interface.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telecom.TelecomManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class TelecomManagerProvider(private val context: Context) :
    Lambda<TelecomManager?>(1), Function1<SafeWithTimeoutProContext, TelecomManager?> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): TelecomManager? {
        val systemService = context.getSystemService("telecom")
        // A null lookup or a service of another type fails this check, so callers receive null and
        // must handle it.
        if (systemService is TelecomManager) {
            return systemService
        }
        return null
    }
}
