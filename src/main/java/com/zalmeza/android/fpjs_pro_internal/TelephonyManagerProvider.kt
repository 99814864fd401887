/*
 * Fetches the phone system service from the held Context on each call, through a one-argument
 * function interface.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telephony.TelephonyManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class TelephonyManagerProvider(private val context: Context) :
    Lambda<TelephonyManager?>(1), Function1<SafeWithTimeoutProContext, TelephonyManager?> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): TelephonyManager? {
        val systemService = context.getSystemService("phone")
        // A null lookup or a service of another type fails this check and yields null instead of
        // throwing.
        if (systemService is TelephonyManager) {
            return systemService
        }
        return null
    }
}
