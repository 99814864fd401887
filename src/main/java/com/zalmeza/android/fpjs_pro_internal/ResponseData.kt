package com.zalmeza.android.fpjs_pro_internal

/**
 * Данные ответа: байты, код статуса, ошибка и метаданные.
 */
open class ResponseData(
    /**
     * Байты ответа.
     */
    val bytes: ByteArray,
    /**
     * Код статуса ответа, если он есть.
     */
    val statusCode: Int? = null,
    /**
     * Ошибка, если она есть.
     */
    val error: Throwable? = null,
    val meta: Metadata? = null
)
