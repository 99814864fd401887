/*
 * Unwraps a success as a reflective invoker and reads its value. A null value maps to
 * PermanentCategory, and any failure maps to GenericError whatever its exception, since this
 * mapper never checks for CellInfoException.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Converts reflective invoker results into [FingerprintResult].
 */
internal object ReflectiveResultMapper {
    private val tag = SignalKey.ReflectiveValue.key

    @JvmStatic
    fun map(result: FetchResult<*, *>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> {
                // The success value must be a ReflectiveInvoker; any other type throws
                // ClassCastException out of map.
                val integer = (result.value as ReflectiveCalls.ReflectiveInvoker).value()
                if (integer != null) {
                    FingerprintResult.Success(tag = tag, data = integer)
                } else {
                    FingerprintResult.ErrorResult(
                        tag,
                        null,
                        ErrorCatalog.ErrorGroup.PermanentCategory
                    )
                }
            }

            is AsyncFailure -> {
                FingerprintResult.ErrorResult(
                    tag,
                    null,
                    ErrorCatalog.ErrorGroup.GenericError
                )
            }
        }
    }
}
