package com.zalmeza.android.fpjs_pro_internal

object BooleanResultMapper2 {
    private val attributeName = StringConstants.Attr4.value()

    @JvmStatic
    fun toBooleanResult(p: Request<*, *>): FingerprintResult {
        return when (p) {
            is AsyncSuccess<*> -> {
                // A success value that is not a Boolean throws ClassCastException.
                FingerprintResult.Success(
                    attributeName,
                    p.value as Boolean
                )
            }

            is AsyncFailure<*> -> {
                // The error details are dropped, and every failure maps to GenericError.
                p.error as Throwable
                FingerprintResult.ErrorResult(
                    attributeName,
                    null,
                    ErrorCatalog.ErrorGroup.GenericError
                )
            }
        }
    }
}
