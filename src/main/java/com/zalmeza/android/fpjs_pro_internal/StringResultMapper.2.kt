package com.zalmeza.android.fpjs_pro_internal

object StringResultMapper {
    private val attributeName = StringConstants.Attr3.value()

    @JvmStatic
    fun toStringResult(p: Request): FingerprintResult {
        return when (p) {
            is AsyncSuccess<*> -> {
                // A success value that is not a Number throws ClassCastException; Long or Double
                // values are truncated by toInt.
                FingerprintResult.Success(
                    attributeName,
                    (p.value as Number).toInt()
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
