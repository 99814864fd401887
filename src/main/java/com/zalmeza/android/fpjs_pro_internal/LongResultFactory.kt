package com.zalmeza.android.fpjs_pro_internal

object LongResultFactory {

    @JvmStatic
    fun createLongResult(l: Long?): FingerprintResult {
        // Null boot time becomes a transient error with no value, not a failure.
        return if (l != null) {
            FingerprintResult.Success(key, l.toString())
        } else {
            FingerprintResult.ErrorResult(key, null, ErrorCatalog.ErrorGroup.TransientError)
        }
    }

    private val key = Signals.BootTime.keyName()
}
