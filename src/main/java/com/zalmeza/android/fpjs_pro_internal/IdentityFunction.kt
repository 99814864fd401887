/*
 * A function that returns its argument unchanged, typed for any non-null value.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object IdentityFunction : Function1<Any, Any> {
    override fun invoke(result: Any): Any = result
}
