/*
 * A zero-argument action whose call does nothing, for use wherever a () -> Unit is required.
 */
package com.zalmeza.android.fpjs_pro_internal

object NoOpActionA : () -> kotlin.Unit {
    override fun invoke() {}
}
