package com.zalmeza.android.fpjs_pro_internal

/**
 * Subclasses define resolve; it may return null, so callers must handle absence.
 */
internal sealed class SealedResult<T> {
    abstract fun resolve(): T?
}
