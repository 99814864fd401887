/*
 * A callback that sets the shared AtomicBoolean to true on every call, whatever Throwable it
 * receives.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.concurrent.atomic.AtomicBoolean

internal class CompletionFlagSetter(private val flag: AtomicBoolean) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        flag.set(true)
    }
}
