package com.zalmeza.android.fpjs_pro_internal

object OutcomeResultMapper {

    @JvmStatic
    fun toResult(p: Request<Int>): ErrorReport {
        // A failed request reports no value under the network-type key, marked transient.
        return when (p) {
            is AsyncSuccess -> ErrorReport.ErrorReportSimple(key, p.value as Int)
            is AsyncFailure -> ErrorReport.ErrorReportBuilder(key, null, ErrorTypes.ErrorCategory.TransientCategory)
        }
    }

    private val key = Signals.NetworkType.keyName()
}
