/*
 * Turns an asynchronous request result into a fingerprint result under the map-result key: success
 * carries its value cast to a map, failure becomes a generic error.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object MapResultMapper {
    private val tag = SignalKeys.MapResult.key()

    @JvmStatic
    fun toResult(result: Request<*, *>): FingerprintResult {
        return when (result) {
            is AsyncSuccess<*> -> {
                FingerprintResult.Success(tag, result.value as Map<String, Any?>)
            }

            is AsyncFailure -> {
                FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.GenericError)
            }
        }
    }
}
