package com.zalmeza.android.fpjs_pro_internal

/**
 * A built request. When building it failed, [error] holds the failure and [body] is null.
 * [timeout] is the connect timeout and the read timeout, in milliseconds.
 */
class IdentificationRequest(
    private val url: String,
    private val body: RequestBody?,
    private val timeout: Pair<Int?, Int?>,
    private val error: Throwable?,
) {
    fun url() = url

    fun body() = body

    fun timeout() = timeout

    fun error() = error
}
