/*
 * When invoked as a function, it dispatches a call on the collector to get a raw string list. It
 * then checks source availability and converts the list through the source derived from the
 * collector.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Collects the string list from [source]; fails with [CellInfoException] when the source is unavailable.
 */
internal class CellInfoStringListProvider(private val source: CellInfoCollector) : () -> List<String> {
    override fun invoke(): List<String> {
        val cellSource = CellInfoCollector.cellInfoSource(source)
        val args = arrayOf<Any?>(source)
        val firstKey = OpaqueCounter.Shared.next()
        val secondKey = OpaqueCounter.Shared.next()
        val list = CellInfoCollector.dispatch(
            OpaqueCounter.Shared.next(),
            -1948997042,
            secondKey,
            firstKey,
            1948997042,
            OpaqueCounter.Shared.next(),
            args
        ) as List<String>

        // The check runs after the dispatch, so an unavailable source throws CellInfoException
        // even though a list was already obtained; the result mappers class that exception as
        // permanent.
        if (!CellInfoSource.isAvailable()) {
            throw CellInfoException()
        }

        return cellSource.convert(list)!!
    }
}
