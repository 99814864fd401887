/*
 * next returns DataDirLookup.sampleMaxMemory's value, read anew on each call.
 */
package com.zalmeza.android.fpjs_pro_internal

object SeedKeys {
    @JvmStatic
    fun next(): Int = DataDirLookup.sampleMaxMemory()
}
