/*
 * Another zero-argument action that does nothing when it is invoked.
 */
package com.zalmeza.android.fpjs_pro_internal

object NoOpActionB : () -> kotlin.Unit {
    override fun invoke() {}
}
