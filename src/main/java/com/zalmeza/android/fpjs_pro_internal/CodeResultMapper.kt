/*
 * Converts an asynchronous code lookup into a labelled FingerprintResult. On success the wrapped
 * CodeHolder.Value is run through CodeHolder.Value.dispatch to get an Int. Any failure becomes a
 * generic error with no value.
 */
package com.zalmeza.android.fpjs_pro_internal

object CodeResultMapper {
    private val label = SignalKeys.CodeSignal.value()

    @JvmStatic
    fun mapResult(result: AsyncResult<CodeHolder.Value, Throwable>): FingerprintResult {
        return if (result is AsyncSuccess) {
            val args = arrayOf<Any?>(result.value)
            val firstKey = DispatchKey.next()
            val secondKey = DispatchKey.next()
            val thirdKey = DispatchKey.next()
            // Four keys are drawn from DispatchKey.next in a fixed order, and the cast to Int
            // throws if dispatch returns any other type.
            val code = CodeHolder.Value.dispatch(
                -733084609,
                DispatchKey.next(),
                secondKey,
                firstKey,
                thirdKey,
                args,
                733084609
            ) as Int
            FingerprintResult.Success(label, code)
        } else if (result is AsyncFailure) {
            FingerprintResult.ErrorResult(label, null, ErrorCatalog.ErrorGroup.GenericError)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
