package com.zalmeza.android.fpjs_pro_internal

/**
 * Asks the identification endpoint to identify the device.
 */
internal interface IdentificationSource {
    fun identify(
        type: TransportType,
        timeout: Int?,
        extraEndpointParameters: () -> Any?,
        extraStates: () -> Any?,
    ): FetchResult<*, *>
}
