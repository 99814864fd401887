/*
 * A mutable holder for where a response came from; it is null until set.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class RequestState {
    var responseSource: ResponseSource? = null
}
