/*
 * Returns the package name from the held Context's ApplicationInfo on each call, through a
 * one-argument function interface that yields a String.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class PackageNameProvider(private val context: Context) :
    Lambda<String>(1), Function1<SafeWithTimeoutProContext, String> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): String {
        return context.applicationInfo.packageName
    }
}
