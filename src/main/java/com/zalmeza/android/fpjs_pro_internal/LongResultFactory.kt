package com.zalmeza.android.fpjs_pro_internal

object LongResultFactory {

    @JvmStatic
    fun createLongResult(l: Long?): ErrorReport {
        // Null boot time becomes a transient error with no value, not a failure.
        return if (l != null) {
            ErrorReport.ErrorReportSimple(key, l.toString())
        } else {
            ErrorReport.ErrorReportBuilder(key, null, ErrorTypes.ErrorCategory.TransientCategory)
        }
    }

    private val key = Signals.BootTime.keyName()
}
