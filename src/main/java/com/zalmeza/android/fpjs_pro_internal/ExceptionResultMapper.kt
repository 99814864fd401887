/*
 * Converts an integer request into a tagged FingerprintResult. On failure, it sorts the error into
 * a permanent, transient, coded or generic group by the type of the thrown error or its direct
 * cause.
 */
package com.zalmeza.android.fpjs_pro_internal

object ExceptionResultMapper {
    private val tag = StringTable.ExceptionResultTag.value()

    @JvmStatic
    fun mapResult(result: Request<Int, Throwable>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> {
                FingerprintResult.Success(tag, result.value)
            }

            is AsyncFailure -> {
                // Only the error and its immediate cause are inspected, so deeper causes in the
                // chain never affect the group.
                val exception = result.error as? TransientException
                    ?: result.error.cause as? TransientException

                val coded = result.error as? CodedException
                    ?: result.error.cause as? CodedException

                val groupError = when {
                    // This check comes first, so a cell-info error as either the error or its
                    // cause gives a permanent error, even when a transient or coded error is also
                    // present.
                    result.error is CellInfoException || result.error.cause is CellInfoException ->
                        ErrorCatalog.ErrorGroup.PermanentError

                    exception != null -> ErrorCatalog.ErrorGroup.TransientError
                    coded != null -> ErrorCatalog.ErrorGroup.CodedError
                    else -> ErrorCatalog.ErrorGroup.GenericError
                }

                FingerprintResult.ErrorResult(tag, null, groupError)
            }
        }
    }
}
