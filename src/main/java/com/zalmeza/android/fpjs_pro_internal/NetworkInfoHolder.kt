package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Holds the active network's info.
 */
internal class NetworkInfoHolder(val networkInfo: NetworkInfo) {
    companion object {
        /**
         * Null when there is no manager or no active network.
         */
        @Suppress("DEPRECATION")
        fun fromManager(connectivityManager: ConnectivityManager?): NetworkInfoHolder? =
            connectivityManager?.activeNetworkInfo?.let { NetworkInfoHolder(it) }
    }
}
