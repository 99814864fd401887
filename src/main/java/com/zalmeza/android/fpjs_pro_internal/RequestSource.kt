package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the requests sent to [endpoint].
 */
interface RequestSource {
    val endpoint: String

    val attributes: Map<*, *>

    fun build(): SourceState

    fun buildParams(metadata: RequestMetadata?): Map<*, *>

    /**
     * The body is one JSON object of the attributes, the params, and the maps that
     * [extraEndpointParameters] and [extraStates] return, called here. Values that JSON has no
     * form for are written as their string. A failure while building becomes the request's error.
     */
    fun create(
        type: TransportType,
        connectTimeout: Int?,
        readTimeout: Int?,
        extraEndpointParameters: () -> Any?,
        extraStates: () -> Any?,
    ): IdentificationRequest {
        val timeout = connectTimeout to readTimeout
        return try {
            val entries = attributes + buildParams(RequestMetadata(type)) +
                extraEndpointParameters() as Map<*, *> + extraStates() as Map<*, *>
            IdentificationRequest(endpoint, RequestBody(endpoint, type.contentType, toJson(entries).toString()), timeout, null)
        } catch (e: Exception) {
            IdentificationRequest(endpoint, null, timeout, e)
        }
    }
}

private fun toJson(value: Any?): Any? = when (value) {
    null -> JSONObject.NULL
    is Map<*, *> -> JSONObject().also { json -> value.forEach { (key, item) -> json.put(key.toString(), toJson(item)) } }
    is Iterable<*> -> JSONArray(value.map(::toJson))
    is Array<*> -> JSONArray(value.map(::toJson))
    is String, is Number, is Boolean -> value
    else -> JSONObject.wrap(value) ?: value.toString()
}
