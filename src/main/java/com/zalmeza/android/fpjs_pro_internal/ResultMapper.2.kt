package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.Texts.ErrorTextSet

internal object ResultMapper {

    private val errorText = ErrorTextSet.text()

    @JvmStatic
    fun map(p: Request): FingerprintResult {
        return when (p) {
            is AsyncSuccess -> FingerprintResult.Success(errorText, p.value as String)
            is AsyncFailure -> {
                val error = p.error as Throwable
                // The error counts as permanent only when it is a CellInfoException or has one as
                // its direct cause. Deeper nesting maps to GenericError.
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
