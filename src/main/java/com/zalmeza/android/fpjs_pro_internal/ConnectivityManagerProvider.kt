/*
 * Fetches the connectivity system service from the held Context on each call, through a
 * one-argument function interface.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ConnectivityManagerProvider(private val context: Context) :
    Lambda<ConnectivityManager?>(1), Function1<SafeWithTimeoutProContext, ConnectivityManager?> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): ConnectivityManager? {
        val systemService = context.getSystemService("connectivity")
        // A null lookup or a service of another type fails this check, so callers must handle a
        // null ConnectivityManager.
        if (systemService is ConnectivityManager) {
            return systemService
        }
        return null
    }
}
