/*
 * Converts an optional total-disk-space number into a fingerprint result, using the number's
 * decimal text on success.
 */
package com.zalmeza.android.fpjs_pro_internal

object OptionalLongResultFactory {

    @JvmStatic
    fun toOptionalResult(value: Long?): FingerprintResult {
        return if (value != null) {
            FingerprintResult.Success(key, value.toString())
        } else {
            // A null value gives a transient error under the same key, with no detail attached.
            FingerprintResult.ErrorResult(key, null, ErrorCatalog.ErrorGroup.TransientError)
        }
    }

    private val key = Signals.TotalDiskSpace.keyName()
}
