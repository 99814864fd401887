package com.zalmeza.android.fpjs_pro_internal

/**
 * The block a RequestExecutor runs through the guarded call. It holds the executor and does
 * nothing else.
 */
internal class ReflectionCallback(private val executor: RequestExecutor) : () -> Unit {
    override fun invoke() {
    }
}
