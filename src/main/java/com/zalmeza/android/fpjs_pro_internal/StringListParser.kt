/*
 * Normalises a list of strings and wraps it in a tagged FingerprintResult. Parsing runs only on
 * success, and both an incoming failure and a parsing exception end as a generic error.
 */
package com.zalmeza.android.fpjs_pro_internal

object StringListParser {
    private val tag = StringTable.StringListTag.value()

    @JvmStatic
    fun mapResult(result: Request<List<String>, Throwable>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> {
                parseLines(result.value)
            }

            is AsyncFailure -> {
                // The failure already has the type that parseLines returns, so it is passed on
                // unchanged.
                result
            }
        }.let {
            when (it) {
                is AsyncSuccess -> FingerprintResult.Success(tag, it.value)
                is AsyncFailure -> FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.GenericError)
            }
        }
    }

    // Rewrites each entry and joins its non-blank lines back together
    private fun parseLines(lines: List<String>): Request<List<String>, Throwable> {
        // Any exception while rewriting, such as an invalid pattern, turns the whole list into a
        // failure instead of skipping the one entry.
        return try {
            lines
                .map { line ->
                    line
                        .replace(StringTable.LinePattern.value().toRegex(), StringTable.LineReplacement.value())
                        .lines()
                        .filter { it.isNotBlank() }.joinToString(StringTable.LineSeparator.value())
                }
                .let { AsyncSuccess(it) }
        } catch (e: Throwable) {
            AsyncFailure(e)
        }
    }
}
