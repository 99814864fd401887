/*
 * map tags with the StringValue signal key, passes a success value through as a String, and treats
 * a failure as permanent when the exception or its direct cause is a CellInfoException.
 * toStringResult tags with a StringConstants attribute, converts a numeric success to an Int and
 * maps every failure to GenericError.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Converts string collector results into [FingerprintResult].
 */
internal object StringResultMapper {
    private val tag = SignalKey.StringValue.key

    @JvmStatic
    fun map(result: FetchResult<*, *>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> {
                // A null or non-String value throws here instead of producing an error result.
                FingerprintResult.Success(tag = tag, data = result.value as String)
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

    private val attributeName = StringConstants.Attr3.value()

    @JvmStatic
    fun toStringResult(result: Request<*, *>): FingerprintResult {
        return when (result) {
            is AsyncSuccess<*> -> {
                FingerprintResult.Success(
                    attributeName,
                    (result.value as Number).toInt()
                )
            }
            is AsyncFailure<*> -> {
                // The cast only requires the error to be a Throwable; its type never changes the
                // group.
                result.error as Throwable
                FingerprintResult.ErrorResult(
                    attributeName,
                    null,
                    ErrorCatalog.ErrorGroup.GenericError
                )
            }
        }
    }
}
