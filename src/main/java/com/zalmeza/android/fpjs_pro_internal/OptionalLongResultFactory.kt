package com.zalmeza.android.fpjs_pro_internal

object OptionalLongResultFactory {

    @JvmStatic
    fun toOptionalResult(l: Long?): FingerprintResult {
        // Null is a transient error; otherwise the value is sent as a decimal string.
        return if (l != null) {
            FingerprintResult.Success(key, l.toString())
        } else {
            FingerprintResult.ErrorResult(key, null, ErrorCatalog.ErrorGroup.TransientError)
        }
    }

    private val key = Signals.TotalDiskSpace.keyName()
}
