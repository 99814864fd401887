/*
 * Models a call's outcome as a sealed type with two cases, AsyncSuccess and AsyncFailure, under
 * several alias names. getOrDefault and its two wrappers return the value only on success.
 * toRequest maps a Kotlin Result onto the same two cases.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * The outcome of a call: a value or an error.
 */
sealed class Request<out T, out E>

class AsyncSuccess<out T>(@JvmField val value: T) : Request<T, Nothing>()

class AsyncFailure<out E>(@JvmField val error: E) : Request<Nothing, E>()

typealias AsyncResult<T, E> = Request<T, E>
typealias FetchResult<T, E> = Request<T, E>
typealias SafeCallResult<T, E> = Request<T, E>
typealias SuccessResult<T> = AsyncSuccess<T>
typealias FailureResult<E> = AsyncFailure<E>

object RequestResults {
    @JvmStatic
    fun <T> getOrDefault(request: Request<T, *>, default: T): T =
        if (request is AsyncSuccess) request.value else default

    @JvmStatic
    fun <T> toRequest(result: Result<T>): Request<T, Throwable> =
        result.fold({ AsyncSuccess(it) }, { AsyncFailure(it) })
}

fun <T> Request<T, *>.valueOrDefault(default: T): T = RequestResults.getOrDefault(this, default)

fun <T> resultOrDefault(request: Request<T, *>, default: T): T = RequestResults.getOrDefault(request, default)

/**
 * An outer failure is returned as it is; an outer success yields the inner request unchanged,
 * whether that is a success or a failure.
 */
fun <T, E> Request<Request<T, E>, E>.flatten(): Request<T, E> = when (this) {
    is AsyncSuccess -> value
    is AsyncFailure -> this
}
