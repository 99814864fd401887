package com.zalmeza.android.fpjs_pro

import com.zalmeza.android.fpjs_pro_internal.Callback

/**
 * Identifies the device: [Callback.onResult] receives the server's answer, or the error.
 */
interface SignalClient {
    fun identify(callback: Callback)
}
