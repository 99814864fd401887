package com.zalmeza.android.fpjs_pro_internal

/**
 * State of one hidden-string decode; the decoding itself is not part of this project.
 */
class CipherState {
    var key = 0
    var index = 0
}
