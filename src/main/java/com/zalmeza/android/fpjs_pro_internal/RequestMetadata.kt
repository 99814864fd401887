package com.zalmeza.android.fpjs_pro_internal

/**
 * What a RequestSource's buildParams is told about the request being built.
 */
class RequestMetadata(val type: TransportType)
