/*
 * Runs one identification request end to end: it fails fast with a NetworkUnavailableError when
 * there is no connectivity, then builds the request from config, executes it through
 * RequestExecutor, and returns the result. A success passes through unchanged. A TransportError
 * that comes back after the timeout budget has run out is replaced by a ClientTimeout. Every error
 * message built here carries connectivity state from the same ConnectivityManager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager

import com.zalmeza.android.fpjs_pro.ClientTimeout
import com.zalmeza.android.fpjs_pro.NetworkUnavailableError
import com.zalmeza.android.fpjs_pro.TransportError

internal class IdentificationRequester(
    private val config: RequestConfig,
    private val includeDiagnostics: Boolean,
    private val connectivityManager: ConnectivityManager,
) : IdentificationSource {
    override fun identify(
        type: TransportType,
        timeout: Int?,
        extraEndpointParameters: () -> Any?,
        extraStates: () -> Any?,
    ): FetchResult<*, *> {
        // A fast failure.
        if (!ConnectivityChecker.isNetworkAvailable(connectivityManager)) {
            val networkError = NetworkUnavailableError(
                ErrorMessageBuilder.networkMessage("No network connectivity available.", connectivityManager)
            )
            networkError.hasSdkDiagnostics = true
            return FailureResult(networkError)
        }

        // The timer starts before the request is built, so build time also counts against the
        // budget.
        val timer = ElapsedTime.createFromDuration(timeout)

        val request = config.create(type, timeout, timeout, extraEndpointParameters, extraStates)
        val url = request.url()
        val payload =
            RequestPayload(
                request.body(),
                includeDiagnostics,
                timeout = request.timeout(),
                error = request.error(),
            )

        // The lambda is only used to word failures, and it captures url so the message names the
        // endpoint.
        val result =
            RequestExecutor.execute(payload) { code, message, details, entries ->
                ErrorMessageBuilder.responseMessage(code, message, url, connectivityManager, details, entries)
            }

        return when (result) {
            is SuccessResult<*> -> {
                result
            }

            is FailureResult<*> -> {
                var error = result.error

                // A transport failure after the time budget is spent is reported as a timeout.
                if (error is TransportError && timer.isExpired) {
                    val timeoutError = ClientTimeout(
                        ErrorMessageBuilder.requestMessage(
                            "The session timed out",
                            "network",
                            ErrorReason.TIMEOUT.label(),
                            connectivityManager,
                            url,
                        )
                    )
                    timeoutError.hasSdkDiagnostics = true
                    // The request id and details are copied so the replacement error keeps the
                    // original failure's context.
                    timeoutError.setRequestId(error.requestId())
                    timeoutError.setDetails(error.details())
                    error = timeoutError
                }

                FailureResult(error)
            }
        }
    }
}
