/*
 * Where a response came from; NETWORK is the only value.
 */
package com.zalmeza.android.fpjs_pro_internal

internal enum class ResponseSource {
    NETWORK
}
