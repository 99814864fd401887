package com.zalmeza.android.fpjs_pro_internal

/**
 * Values computed over a list of [EntryInfo].
 */
object EntryListValues {
    /**
     * The two selector constants added up pick the member: 1 counts the entries of the list in
     * args[0], as a Long. The noise values are ignored.
     */
    @JvmStatic
    fun dispatch(
        noise1: Int,
        selectorBase: Int,
        noise2: Int,
        selectorOffset: Int,
        noise3: Int,
        noise4: Int,
        args: Array<Any?>
    ): Any? = when (selectorBase + selectorOffset) {
        1 -> (args[0] as List<*>).size.toLong()
        else -> throw IllegalArgumentException()
    }

    /**
     * The distinct combined values of the entries, in list order.
     */
    @JvmStatic
    fun summarize(entries: List<EntryInfo>): List<String> = entries.map { it.combined() }.distinct()
}
