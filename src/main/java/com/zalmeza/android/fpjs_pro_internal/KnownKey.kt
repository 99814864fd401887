package com.zalmeza.android.fpjs_pro_internal

/**
 * A known key; Default is the default one.
 */
sealed class KnownKey {
    object Default : KnownKey()
}
