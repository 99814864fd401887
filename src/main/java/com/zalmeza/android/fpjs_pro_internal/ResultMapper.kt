package com.zalmeza.android.fpjs_pro_internal

internal object ResultMapper {
    private val tag = SignalKeys.TfBody.key()

    @JvmStatic
    fun toResult(p: Request): FingerprintResult {
        return when (p) {
            is AsyncSuccess<*> -> {
                // Success values must be TfBodyParser.Result; any other type throws here.
                val tfBody = (p.value as TfBodyParser.Result).getTfBodyString()
                // A missing body is reported as the same generic error as a failed request.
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
}
