package com.zalmeza.android.fpjs_pro_internal

internal object BooleanResultMapper {
    private val tag = StringTable.BooleanResultTag.value()

    @JvmStatic
    fun mapResult(result: Request<Boolean?, Throwable>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> {
                val booleanResult = result.value

                // A successful call that returned null still counts as a GenericError, not a
                // success.
                booleanResult?.let {
                    FingerprintResult.Success(tag, it)
                } ?: run {
                    FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.GenericError)
                }
            }

            is AsyncFailure -> {
                val exception = result.error

                // A CellInfoException is permanent whether thrown directly or wrapped once as the
                // cause; any other failure is generic.
                val exceptionGroupError =
                    if (exception is CellInfoException || exception.cause is CellInfoException) {
                        ErrorCatalog.ErrorGroup.PermanentError
                    } else {
                        ErrorCatalog.ErrorGroup.GenericError
                    }

                FingerprintResult.ErrorResult(tag, null, exceptionGroupError)
            }
        }
    }
}
