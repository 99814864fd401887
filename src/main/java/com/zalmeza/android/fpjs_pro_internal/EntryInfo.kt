package com.zalmeza.android.fpjs_pro_internal

/**
 * One entry of a listed item: nine fields and an optional extra.
 */
class EntryInfo(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val ninth: Any?,
    val extra: Any?
) {
    /**
     * The first and the second field joined.
     */
    fun combined(): String = "$first:$second"
}
