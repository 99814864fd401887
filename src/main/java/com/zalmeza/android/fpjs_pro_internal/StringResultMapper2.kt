/*
 * Converts an asynchronous String result into a FingerprintResult under the string signal's label:
 * success passes the string through, and failure gives a generic error with no value.
 */
package com.zalmeza.android.fpjs_pro_internal

object StringResultMapper2 {
    private val label = SignalKeys.StringSignal.value()

    @JvmStatic
    fun mapResult(result: AsyncResult<String, Throwable>): FingerprintResult {
        return if (result is AsyncSuccess) {
            FingerprintResult.Success(label, result.value)
        } else if (result is AsyncFailure) {
            FingerprintResult.ErrorResult(label, null, ErrorCatalog.ErrorGroup.GenericError)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
