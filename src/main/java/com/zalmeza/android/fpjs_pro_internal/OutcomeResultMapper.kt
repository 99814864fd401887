package com.zalmeza.android.fpjs_pro_internal

object OutcomeResultMapper {

    @JvmStatic
    fun toResult(p: Request<Int, Throwable>): FingerprintResult {
        // A failed request reports no value under the network-type key, marked transient.
        return when (p) {
            is AsyncSuccess -> FingerprintResult.Success(key, p.value as Int)
            is AsyncFailure -> FingerprintResult.ErrorResult(key, null, ErrorCatalog.ErrorGroup.TransientError)
        }
    }

    private val key = Signals.NetworkType.keyName()
}
