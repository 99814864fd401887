package com.zalmeza.android.fpjs_pro_internal

object TfBodyParser {
    /**
     * A parsed body; the body string may be missing.
     */
    class Result(private val tfBody: String?) {
        fun getTfBodyString(): String? = tfBody
    }
}
