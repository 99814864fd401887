/*
 * A null input becomes a GenericError tagged with the IntValue signal key; any other integer, zero
 * included, becomes a Success carrying it.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Converts direct integer results into [FingerprintResult].
 */
internal object FingerprintIntMapper {
    private val tag = SignalKey.IntValue.key

    @JvmStatic
    fun map(integer: Int?): FingerprintResult {
        if (integer == null) {
            return FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.GenericError)
        }
        return FingerprintResult.Success(tag = tag, data = integer)
    }
}
