package com.zalmeza.android.fpjs_pro_internal

object ReflectiveCalls {
    /**
     * The Int a reflective call returned, or null when it returned none.
     */
    class ReflectiveInvoker(private val result: Int?) {
        fun value(): Int? = result
    }
}
