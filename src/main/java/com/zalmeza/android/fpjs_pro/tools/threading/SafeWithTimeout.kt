@file:JvmName("SafeWithTimeoutKt")

package com.zalmeza.android.fpjs_pro.tools.threading

import com.zalmeza.android.fpjs_pro_internal.AsyncFailure
import com.zalmeza.android.fpjs_pro_internal.AsyncSuccess
import com.zalmeza.android.fpjs_pro_internal.Request
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Guarded calls: each runs its block on the shared executor and waits for it at most the timeout.
 * The two flags after the timeout are part of the looked-up signatures; no caller sets them.
 */
const val DEFAULT_TIMEOUT_MS = 3_000L

private val executor = Executors.newCachedThreadPool { runnable ->
    Thread(runnable).apply { isDaemon = true }
} as ThreadPoolExecutor

/**
 * Handed to a guarded block; [checkTimeout] throws once the call's time is up.
 */
class SafeWithTimeoutProContext(private val deadline: Long) {
    fun checkTimeout() {
        if (System.currentTimeMillis() > deadline) throw TimeoutException("Guarded call timed out")
    }
}

fun component9(): AbstractExecutorService = executor

private fun <T> runGuarded(timeoutMs: Long, block: (SafeWithTimeoutProContext) -> T): Result<T> = runCatching {
    val context = SafeWithTimeoutProContext(System.currentTimeMillis() + timeoutMs)
    val future = executor.submit<T> { block(context) }
    try {
        future.get(timeoutMs, TimeUnit.MILLISECONDS)
    } catch (e: java.util.concurrent.ExecutionException) {
        throw e.cause ?: e
    } catch (e: TimeoutException) {
        future.cancel(true)
        throw e
    }
}

private fun <T> Result<T>.toRequest(): Request<T, Throwable> = fold({ AsyncSuccess(it) }, { AsyncFailure(it) })

@JvmName("component5")
private fun <T> component5(
    timeoutMs: Long = DEFAULT_TIMEOUT_MS,
    flagA: Boolean = false,
    flagB: Boolean = false,
    block: () -> T
): Result<T> = runGuarded(timeoutMs) { block() }

fun <T> component5(timeoutMs: Long = DEFAULT_TIMEOUT_MS, block: () -> T): Request<T, Throwable> =
    runGuarded(timeoutMs) { block() }.toRequest()

fun <T> vD14832N6715(
    timeoutMs: Long = DEFAULT_TIMEOUT_MS,
    flagA: Boolean = false,
    flagB: Boolean = false,
    block: (SafeWithTimeoutProContext) -> T
): Request<T, Throwable> = runGuarded(timeoutMs, block).toRequest()

private fun vD14832N6715(block: () -> Unit) {
    runGuarded(DEFAULT_TIMEOUT_MS) { block() }
}
