package com.zalmeza.android.fpjs_pro_internal

/**
 * The TelephonyManager data connection states.
 */
internal enum class DataState {
    Connected,
    Connecting,
    Disconnected,
    Disconnecting,
    HandoverInProgress,
    Suspended,
    Unknown
}
