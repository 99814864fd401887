package com.zalmeza.android.fpjs_pro_internal

object FailureTypes {
    /**
     * Why a state could not be read.
     */
    sealed class FailureType {
        object Unavailable : FailureType()

        object Invalid : FailureType()
    }
}
