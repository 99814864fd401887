/*
 * Converts an asynchronous Int result into a labelled FingerprintResult. A success passes straight
 * through, and a failure is sorted into a permanent or a generic error group.
 */
package com.zalmeza.android.fpjs_pro_internal

object IntErrorResultMapper {
    private val label = SignalKeys.IntErrorSignal.value()

    @JvmStatic
    fun mapResult(result: AsyncResult<Int, Throwable>): FingerprintResult {
        return if (result is AsyncSuccess) {
            FingerprintResult.Success(label, result.value)
        } else if (result is AsyncFailure) {
            // Only the throwable and its direct cause are checked, so a CellInfoException nested
            // two levels deep still counts as generic.
            fun Throwable.isPermanentError(): Boolean {
                return this is CellInfoException ||
                        this.cause is CellInfoException
            }
            val isPermanentError = result.error.isPermanentError()
            FingerprintResult.ErrorResult(
                label,
                null,
                if (isPermanentError) {
                    ErrorCatalog.ErrorGroup.PermanentCategory
                } else {
                    ErrorCatalog.ErrorGroup.GenericError
                }
            )
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
