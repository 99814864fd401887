/*
 * A sealed state type whose only case here is the Default object.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class SourceState {
    object Default : SourceState()
}
