package com.zalmeza.android.fpjs_pro_internal

/**
 * One collected signal: its tag and data, or the error group of its failure.
 */
sealed class FingerprintResult(val tag: String, val data: Any?) {
    class Success(tag: String, data: Any?) : FingerprintResult(tag, data)

    class ErrorResult(tag: String, data: Any?, val group: ErrorCatalog.ErrorGroup) : FingerprintResult(tag, data)
}
