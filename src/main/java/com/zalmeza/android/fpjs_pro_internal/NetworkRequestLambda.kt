/*
 * Callback that receives the request payload length. It records the length on the HTTPS client,
 * stamps the client's last request time, and marks the shared request state's response as coming
 * from the network.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.internal.Lambda

internal class NetworkRequestLambda(
    private val httpsClient: HttpsClient,
    private val state: RequestState
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(requestPayloadLength: Int) {
        httpsClient.recordPayloadLength(requestPayloadLength)
        httpsClient.lastRequestTime = TimeProvider.now()
        state.responseSource = ResponseSource.NETWORK
    }
}
