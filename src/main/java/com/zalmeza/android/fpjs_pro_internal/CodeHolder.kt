package com.zalmeza.android.fpjs_pro_internal

/**
 * Holds a numeric code.
 */
object CodeHolder {
    class Value(val code: Int) {
        companion object {
            /**
             * The two selector constants added up pick the member: 0 reads the code of the Value
             * in args[0]. The noise values are ignored.
             */
            @JvmStatic
            fun dispatch(
                selectorBase: Int,
                noise1: Int,
                noise2: Int,
                noise3: Int,
                noise4: Int,
                args: Array<Any?>,
                selectorOffset: Int
            ): Any? = when (selectorBase + selectorOffset) {
                0 -> (args[0] as Value).code
                else -> throw IllegalArgumentException()
            }
        }
    }
}
