package com.zalmeza.android.fpjs_pro

import com.zalmeza.android.fpjs_pro_internal.EndpointConfig

/**
 * A client's settings: the URL of the identification endpoint the signals are posted to, the time
 * budget of one identify call in milliseconds, and whether the errors of a failed exchange carry
 * the SDK diagnostics flag.
 */
class Configuration(
    override val endpoint: String,
    val timeout: Int,
    val includeDiagnostics: Boolean,
) : EndpointConfig
