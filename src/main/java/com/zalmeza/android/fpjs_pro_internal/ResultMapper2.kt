/*
 * Maps a finished Request to a FingerprintResult under one tag, which is computed once when the
 * object loads. A success value is converted to Int, for example 3.9 becomes 3, and any failure
 * becomes GenericError.
 */
package com.zalmeza.android.fpjs_pro_internal

object ResultMapper2 {
    private val tag = SignalCatalog.Entry.instance.key()
    fun mapResult(request: Request<*, *>) = when (request) {
        is AsyncSuccess<*> -> { FingerprintResult.Success(tag, (request.value as Number).toInt()) }
        is AsyncFailure<*> -> {
            val error = request.error as Throwable
            FingerprintResult.ErrorResult(
                tag,
                null,
                ErrorCatalog.ErrorGroup.GenericError
            )
        }
    }
}
