/*
 * Returns NetworkTransportLambda.cachedRandom() unchanged as the next key.
 */
package com.zalmeza.android.fpjs_pro_internal

object DispatchKey {
    @JvmStatic
    fun next(): Int = NetworkTransportLambda.cachedRandom()
}
