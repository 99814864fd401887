/*
 * Maps the seven StatusType values to the Ints 0 to 6; with no else branch, this stops compiling
 * if StatusType gains a value.
 */
package com.zalmeza.android.fpjs_pro_internal

object StatusCodeMapper {

    @JvmStatic
    fun toCode(status: StatusType): Int {
        return when (status) {
            StatusType.Zero -> 0
            StatusType.One -> 1
            StatusType.Two -> 2
            StatusType.Three -> 3
            StatusType.Four -> 4
            StatusType.Five -> 5
            StatusType.Six -> 6
        }
    }
}
