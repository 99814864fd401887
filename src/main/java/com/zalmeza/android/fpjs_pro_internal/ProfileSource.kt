/*
 * Declares one fetch that returns the user's ProfileInfo, whose fields may be null.
 */
package com.zalmeza.android.fpjs_pro_internal

internal interface ProfileSource {
    fun fetchProfile(): ProfileInfo
}
