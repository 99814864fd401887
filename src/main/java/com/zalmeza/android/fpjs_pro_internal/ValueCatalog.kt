/*
 * Holds a record type with three untyped accessors and an error type whose only case is
 * Unavailable.
 */
package com.zalmeza.android.fpjs_pro_internal

object ValueCatalog {
    interface ValueRecord {
        fun firstField(): Any?

        fun secondField(): Any?

        fun thirdField(): Any?
    }

    sealed class ValueSourceError {
        object Unavailable : ValueSourceError()
    }
}
