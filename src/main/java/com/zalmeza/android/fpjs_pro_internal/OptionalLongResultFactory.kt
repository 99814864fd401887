package com.zalmeza.android.fpjs_pro_internal

object OptionalLongResultFactory {

    @JvmStatic
    fun toOptionalResult(l: Long?): ErrorReport {
        // Null is a transient error; otherwise the value is sent as a decimal string.
        return if (l != null) {
            ErrorReport.ErrorReportSimple(key, l.toString())
        } else {
            ErrorReport.ErrorReportBuilder(key, null, ErrorTypes.ErrorCategory.TransientCategory)
        }
    }

    private val key = Signals.TotalDiskSpace.keyName()
}
