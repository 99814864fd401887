package com.zalmeza.android.fpjs_pro_internal

/**
 * Pipeline stage with its string value.
 */
internal enum class LoadStage(val value: String) {
    QUEUED("queued"),
    CONFIG("config"),
    SIGNALS("signals"),
    /**
     * This stage's string value differs from its name: "signals_done".
     */
    BETWEEN("signals_done"),
    NETWORK("network"),
    DONE("done")
}
