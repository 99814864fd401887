/*
 * Returns the held Context's PackageManager on each call through a one-argument function
 * interface, typed non-null so callers need no null handling.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.content.pm.PackageManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class PackageManagerProvider(private val context: Context) :
    Lambda<PackageManager>(1), Function1<SafeWithTimeoutProContext, PackageManager> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): PackageManager {
        return context.packageManager
    }
}
