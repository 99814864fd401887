/*
 * Converts an asynchronous list result into a labelled FingerprintResult. On success the list is
 * passed through as is. A failure is classed as permanent or generic by whether a
 * CellInfoException is involved.
 */
package com.zalmeza.android.fpjs_pro_internal

object ListResultMapper {
    private val label = SignalKeys.ListSignal.value()

    @JvmStatic
    fun mapResult(result: AsyncResult<List<*>, Throwable>): FingerprintResult {
        // There is no else branch, so this relies on AsyncSuccess and AsyncFailure covering every
        // AsyncResult.
        return when (result) {
            is AsyncSuccess -> {
                FingerprintResult.Success(label, result.value)
            }

            is AsyncFailure -> {
                // Only the error and its direct cause are inspected.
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
            }
        }
    }
}
