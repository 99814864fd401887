package com.zalmeza.android.fpjs_pro_internal

/**
 * How a request body is encoded; the content type goes in the request's Content-Type header.
 */
enum class TransportType(val contentType: String) {
    JSON("application/json")
}
