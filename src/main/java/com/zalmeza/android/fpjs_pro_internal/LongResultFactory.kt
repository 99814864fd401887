/*
 * Wraps an optional boot-time value as a fingerprint result under a single fixed signal key.
 */
package com.zalmeza.android.fpjs_pro_internal

object LongResultFactory {

    @JvmStatic
    fun createLongResult(value: Long?): FingerprintResult {
        return if (value != null) {
            FingerprintResult.Success(key, value.toString())
        } else {
            // A missing value becomes a transient error with no detail, not a failure with an
            // exception.
            FingerprintResult.ErrorResult(key, null, ErrorCatalog.ErrorGroup.TransientError)
        }
    }

    private val key = Signals.BootTime.keyName()
}
