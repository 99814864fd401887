/*
 * Returns the absolute path of the Context's app cache directory, read afresh on each call through
 * a one-argument function interface.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class CacheDirPathProvider(private val context: Context) :
    Lambda<String>(1), Function1<SafeWithTimeoutProContext, String> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): String {
        return context.cacheDir.absolutePath
    }
}
