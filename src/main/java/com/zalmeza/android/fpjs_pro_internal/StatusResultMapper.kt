/*
 * Maps a boolean status request to a tagged FingerprintResult and picks the error group from which
 * status failure occurred.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StatusResultMapper {
    private val tag = StringTable.StatusResultTag.value()

    @JvmStatic
    fun mapResult(result: Request<Boolean, StatusProvider.StatusError>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> {
                FingerprintResult.Success(tag, result.value)
            }

            is AsyncFailure -> {
                // Blocked gives a permanent error, while the Available failure value falls back to
                // the generic group.
                when (result.error) {
                    StatusProvider.StatusError.Blocked -> FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.PermanentError)
                    StatusProvider.StatusError.Available -> FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.GenericError)
                }
            }
        }
    }
}
