package com.zalmeza.android.fpjs_pro_internal

/**
 * Any failure, whatever the throwable, becomes a generic error. A success passes the String
 * through.
 */
object StringResultMapper2 {
    private val label = SignalKeys.StringSignal.value()

    @JvmStatic
    fun mapResult(p: AsyncResult<String, Throwable>): FingerprintResult {
        return if (p is AsyncSuccess) {
            FingerprintResult.Success(label, (p.value as String))
        } else if (p is AsyncFailure) {
            FingerprintResult.ErrorResult(label, null, ErrorCatalog.ErrorGroup.GenericError)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
