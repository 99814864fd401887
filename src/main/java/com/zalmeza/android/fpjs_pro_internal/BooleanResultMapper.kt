/*
 * Both entry points turn a fetch outcome into a tagged FingerprintResult. map tags with the
 * BooleanValue signal key and accepts any FetchResult; mapResult tags with a string-table value
 * and takes a typed Request. Both map a null success value to GenericError. They treat a failure
 * as permanent when the exception, or its immediate cause, is a CellInfoException, as thrown by
 * CellInfoStringListProvider.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Converts boolean-producing collector results into [FingerprintResult].
 */
internal object BooleanResultMapper {
    private val tag = SignalKey.BooleanValue.key

    @JvmStatic
    fun map(result: FetchResult<*, *>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> {
                // The cast admits null, so a success that carries no value takes the error branch
                // below instead of throwing.
                val boolean = result.value as Boolean?
                if (boolean != null) {
                    FingerprintResult.Success(tag = tag, data = boolean)
                } else {
                    FingerprintResult.ErrorResult(
                        tag,
                        null,
                        ErrorCatalog.ErrorGroup.GenericError
                    )
                }
            }

            is AsyncFailure -> {
                val throwable = result.error as Throwable
                val errorGroup =
                    if (throwable is CellInfoException || throwable.cause is CellInfoException) {
                        ErrorCatalog.ErrorGroup.PermanentCategory
                    } else {
                        ErrorCatalog.ErrorGroup.GenericError
                    }
                FingerprintResult.ErrorResult(
                    tag,
                    null,
                    errorGroup
                )
            }
        }
    }

    private val resultTag = StringTable.BooleanResultTag.value()

    @JvmStatic
    fun mapResult(result: Request<Boolean?, Throwable>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> {
                val booleanResult = result.value

                // A non-null value becomes the data; for null, let returns null and the elvis
                // branch builds the error instead.
                booleanResult?.let {
                    FingerprintResult.Success(resultTag, it)
                } ?: run {
                    FingerprintResult.ErrorResult(resultTag, null, ErrorCatalog.ErrorGroup.GenericError)
                }
            }

            is AsyncFailure -> {
                val exception = result.error

                val exceptionGroupError =
                    if (exception is CellInfoException || exception.cause is CellInfoException) {
                        ErrorCatalog.ErrorGroup.PermanentError
                    } else {
                        ErrorCatalog.ErrorGroup.GenericError
                    }

                FingerprintResult.ErrorResult(resultTag, null, exceptionGroupError)
            }
        }
    }
}
