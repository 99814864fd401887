/*
 * Shared.next returns DiagnosticsUtil.cachedMaxMemory's value each time it is called.
 */
package com.zalmeza.android.fpjs_pro_internal

object OpaqueCounter {
    object Shared {
        @JvmStatic
        fun next(): Int = DiagnosticsUtil.cachedMaxMemory()
    }
}
