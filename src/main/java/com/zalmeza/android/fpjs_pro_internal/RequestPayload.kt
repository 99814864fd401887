/*
 * Bundles a possibly absent body, a diagnostics flag, a timeout pair and a build error.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class RequestPayload(
    val body: RequestBody?,
    val includeDiagnostics: Boolean,
    val timeout: Pair<Int?, Int?>,
    val error: Throwable?,
)
