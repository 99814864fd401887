/*
 * Returns the held Context's ContentResolver on each call through a one-argument function
 * interface, with a non-null result type so callers need no null handling.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.content.Context
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ContentResolverProvider(private val context: Context) :
    Lambda<ContentResolver>(1), Function1<SafeWithTimeoutProContext, ContentResolver> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): ContentResolver {
        return context.contentResolver
    }
}
