package com.zalmeza.android.fpjs_pro_internal

/**
 * Results failing with it, or with it as the direct cause, map to
 * [ErrorCatalog.ErrorGroup.TransientError].
 */
class ErrorReportPlaceholder(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
