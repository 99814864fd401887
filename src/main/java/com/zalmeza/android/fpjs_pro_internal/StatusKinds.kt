package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager

/**
 * Holds what the VPN checks read, and the failures they report when ACCESS_NETWORK_STATE is not
 * granted.
 */
internal class StatusKinds(
    private val context: Context,
    private val connectivityManager: ConnectivityManager?
) {
    sealed class ActiveNetworkCheck : FailureTypes.FailureType() {
        object PermissionDenied : ActiveNetworkCheck()
    }

    sealed class AllNetworksCheck : FailureTypes.FailureType() {
        object PermissionDenied : AllNetworksCheck()
    }

    companion object {
        @JvmStatic
        fun getContext(kinds: StatusKinds): Context = kinds.context

        // A missing connectivity manager throws NullPointerException, as the callers assert.
        @JvmStatic
        fun getConnectivityManager(kinds: StatusKinds): ConnectivityManager = kinds.connectivityManager!!
    }
}
