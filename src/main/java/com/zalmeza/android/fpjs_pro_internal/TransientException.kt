package com.zalmeza.android.fpjs_pro_internal

/**
 * A failure that may not repeat; results failing with it map to
 * [ErrorCatalog.ErrorGroup.TransientError].
 */
class TransientException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
