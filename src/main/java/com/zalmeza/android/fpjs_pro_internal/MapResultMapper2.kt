/*
 * Wraps a ready-made map as a successful FingerprintResult under the map signal label.
 */
package com.zalmeza.android.fpjs_pro_internal

object MapResultMapper2 {
    private val label = SignalKeys.MapSignal.value()

    @JvmStatic
    fun wrapMap(map: Map<String, Any?>): FingerprintResult {
        return FingerprintResult.Success(label, map)
    }
}
