package com.zalmeza.android.fpjs_pro_internal

/**
 * A request's destination and its encoded content.
 */
class RequestBody(val url: String, val contentType: String, val content: String)
