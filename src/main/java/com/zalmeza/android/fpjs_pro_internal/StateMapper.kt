package com.zalmeza.android.fpjs_pro_internal

import kotlin.NoWhenBranchMatchedException

object StateMapper {
    /**
     * Computed once at object initialisation and shared by every result.
     */
    private val tag: String = SignalNames.Entry.instance.key()

    @JvmStatic
    fun mapToResult(state: Request): FingerprintResult = when (state) {
        is AsyncSuccess -> FingerprintResult.Success(tag, state.value as Boolean)
        is AsyncFailure -> when (state.failure as FailureTypes.FailureType) {
            is FailureTypes.FailureType.Unavailable ->
                FingerprintResult.Error(tag, null, ErrorReasons.Reason.Unavailable.instance)
            is FailureTypes.FailureType.Invalid ->
                FingerprintResult.Error(tag, null, ErrorReasons.Reason.Invalid.instance)
            else -> FingerprintResult.Error(tag, null, ErrorReasons.Reason.Failed.instance)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
