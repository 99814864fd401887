/*
 * Wraps Locale.getDefault().toLanguageTag() as a one-argument function object. This lets it be
 * passed wherever a Function1 of SafeWithTimeoutProContext is expected.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Returns the language tag of the default [Locale]; the context is not used.
 */
internal class LocaleTagFunction : Lambda<String>(1), Function1<SafeWithTimeoutProContext, String> {

    fun languageTag(context: SafeWithTimeoutProContext): String {
        return Locale.getDefault().toLanguageTag()
    }

    override fun invoke(context: SafeWithTimeoutProContext): String {
        return languageTag(context)
    }

    companion object {
        /**
         * A single shared instance, which DeviceProps.getLanguageTag passes on every call.
         */
        @JvmField
        val instance = LocaleTagFunction()
    }
}
