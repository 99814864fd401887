package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager

/**
 * Builds the messages of identify's errors. Each message ends with the active network.
 */
internal object ErrorMessageBuilder {
    fun networkMessage(text: String, connectivityManager: ConnectivityManager): String =
        "$text ${networkState(connectivityManager)}"

    /**
     * For an HTTP error status: the status, the server's answer ([details]) and its headers
     * ([entries]).
     */
    fun responseMessage(
        code: Int,
        message: String?,
        url: String,
        connectivityManager: ConnectivityManager,
        details: String?,
        entries: Map<String, List<String>>,
    ): String = "$url answered HTTP $code $message: $details (headers: $entries) ${networkState(connectivityManager)}"

    fun requestMessage(
        text: String,
        kind: String,
        reason: String,
        connectivityManager: ConnectivityManager,
        url: String,
    ): String = "$text: $kind $reason for $url ${networkState(connectivityManager)}"

    private fun networkState(connectivityManager: ConnectivityManager): String =
        "(active network: ${connectivityManager.activeNetwork ?: "none"})"
}
