package com.zalmeza.android.fpjs_pro_internal

/**
 * Thrown when the platform lacks the API a reader needs.
 */
internal class FeatureUnavailableFailure : RuntimeException()
