/*
 * Converts asynchronous request results into fingerprint results through two mappers with separate
 * tags. toResult expects a TfBodyParser result and succeeds only when it yields a body string. map
 * expects a string value and, on failure, files a CellInfoException, whether thrown directly or
 * given as the cause, under the permanent error group and everything else as generic.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.Texts.ErrorTextSet

internal object ResultMapper {
    private val tag = SignalKeys.TfBody.key()

    @JvmStatic
    fun toResult(result: Request<*, *>): FingerprintResult {
        return when (result) {
            is AsyncSuccess<*> -> {
                val tfBody = (result.value as TfBodyParser.Result).getTfBodyString()
                // A parsed result with no body string is reported exactly like a failed request.
                if (tfBody != null) {
                    FingerprintResult.Success(tag, tfBody)
                } else {
                    FingerprintResult.ErrorResult(
                        tag, null, ErrorCatalog.ErrorGroup.GenericError
                    )
                }
            }

            is AsyncFailure -> {
                FingerprintResult.ErrorResult(
                    tag, null, ErrorCatalog.ErrorGroup.GenericError
                )
            }
        }
    }

    private val errorText = ErrorTextSet.text()

    @JvmStatic
    fun map(result: Request<*, *>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> FingerprintResult.Success(errorText, result.value as String)
            is AsyncFailure -> {
                val error = result.error as Throwable
                FingerprintResult.ErrorResult(
                    errorText, null,
                    if (error is CellInfoException || error.cause is CellInfoException)
                        ErrorCatalog.ErrorGroup.PermanentCategory
                    else
                        ErrorCatalog.ErrorGroup.GenericError
                )
            }
        }
    }
}
