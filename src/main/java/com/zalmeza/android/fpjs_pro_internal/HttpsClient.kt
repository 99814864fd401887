package com.zalmeza.android.fpjs_pro_internal

/**
 * Keeps the length of the last payload sent and when it was sent.
 */
internal class HttpsClient {
    var payloadLength = 0
        private set

    var lastRequestTime: Long? = null

    fun recordPayloadLength(length: Int) {
        payloadLength = length
    }
}
