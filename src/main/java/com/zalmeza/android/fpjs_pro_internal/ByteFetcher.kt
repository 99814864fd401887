/*
 * Looks up a key and answers with an untyped Request.
 */
package com.zalmeza.android.fpjs_pro_internal

interface ByteFetcher {
    fun fetch(key: String): Request<*, *>
}
