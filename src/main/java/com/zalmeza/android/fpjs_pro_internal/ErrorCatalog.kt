package com.zalmeza.android.fpjs_pro_internal

object ErrorCatalog {
    /**
     * The group a failed signal is reported under.
     */
    enum class ErrorGroup {
        GenericError,
        TransientError,
        PermanentError,
        CodedError,
        CellInfoError,
        ClassMatchError,
        InternalCategory,
        PermanentCategory,
        Failed,
        Invalid,
        Unavailable
    }
}
