package com.zalmeza.android.fpjs_pro_internal

object StatusProvider {
    /**
     * Why a status could not be read.
     */
    enum class StatusError {
        Blocked,
        Available
    }
}
