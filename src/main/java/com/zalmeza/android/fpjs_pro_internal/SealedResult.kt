/*
 * Abstract base whose subclasses each produce their value through resolve().
 */
package com.zalmeza.android.fpjs_pro_internal

abstract class SealedResult<T>(marker: Any? = null) {
    abstract fun resolve(): Any?
}
