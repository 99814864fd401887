/*
 * Converts a map-valued request into a tagged FingerprintResult and passes the map through
 * unchanged on success.
 */
package com.zalmeza.android.fpjs_pro_internal

object ApiResultMapper {
    private val tag = StringTable.ApiResultTag.value()

    @JvmStatic
    fun mapResult(result: Request<Map<String, Any>, Unit>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> {
                FingerprintResult.Success(tag, result.value)
            }

            is AsyncFailure -> {
                result.error
                // Every failure, whatever its error, becomes a generic error with no payload.
                FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.GenericError)
            }
        }
    }
}
