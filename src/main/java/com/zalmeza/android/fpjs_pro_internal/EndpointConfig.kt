package com.zalmeza.android.fpjs_pro_internal

/**
 * Where identification requests go.
 */
interface EndpointConfig {
    val endpoint: String
}
