/*
 * Turns a finished Request into a FingerprintResult tagged with the key of SignalNames.Entry.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.NoWhenBranchMatchedException

object StateMapper {
    private val tag: String = SignalNames.Entry.instance.key()

    /**
     * A success's value must be a Boolean and a failure's error must be a FailureType, or the
     * casts throw. Any other FailureType maps to ErrorGroup.Failed.
     */
    @JvmStatic
    fun mapToResult(state: Request<*, *>): FingerprintResult = when (state) {
        is AsyncSuccess -> FingerprintResult.Success(tag, state.value as Boolean)
        is AsyncFailure -> when (state.error as FailureTypes.FailureType) {
            is FailureTypes.FailureType.Unavailable ->
                FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.Unavailable)
            is FailureTypes.FailureType.Invalid ->
                FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.Invalid)
            else -> FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.Failed)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
