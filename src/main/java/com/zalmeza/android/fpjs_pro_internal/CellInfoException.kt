package com.zalmeza.android.fpjs_pro_internal

/**
 * Thrown by collectors; results failing with it map to [ErrorCatalog.ErrorGroup.PermanentCategory].
 */
internal class CellInfoException(message: String = "", cause: Throwable? = null) : RuntimeException(message, cause)
