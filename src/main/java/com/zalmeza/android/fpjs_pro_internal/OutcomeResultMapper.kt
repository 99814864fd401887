/*
 * Maps an integer request outcome to a network-type fingerprint result, keeping the value on
 * success.
 */
package com.zalmeza.android.fpjs_pro_internal

object OutcomeResultMapper {

    @JvmStatic
    fun toResult(result: Request<Int, Throwable>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> FingerprintResult.Success(key, result.value)
            is AsyncFailure -> FingerprintResult.ErrorResult(key, null, ErrorCatalog.ErrorGroup.TransientError)
        }
    }

    private val key = Signals.NetworkType.keyName()
}
