/*
 * Declares a single factory method that hands out an IntSource.
 */
package com.zalmeza.android.fpjs_pro_internal

interface IntSourceProvider {
    fun provide(): IntSource
}
