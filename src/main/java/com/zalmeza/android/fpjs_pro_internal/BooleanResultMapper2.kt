/*
 * Maps a finished Request into a FingerprintResult under one fixed attribute name: a success
 * carries its Boolean value and a failure becomes a generic error.
 */
package com.zalmeza.android.fpjs_pro_internal

object BooleanResultMapper2 {
    private val attributeName = StringConstants.Attr4.value()

    @JvmStatic
    fun toBooleanResult(result: Request<*, *>): FingerprintResult {
        // The when has no else branch, so it compiles only if AsyncSuccess and AsyncFailure cover
        // every Request case.
        return when (result) {
            is AsyncSuccess<*> -> {
                // Throws ClassCastException if the value is not a Boolean.
                FingerprintResult.Success(
                    attributeName,
                    result.value as Boolean
                )
            }

            is AsyncFailure<*> -> {
                // The failure's own exception is dropped; the result holds null.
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
