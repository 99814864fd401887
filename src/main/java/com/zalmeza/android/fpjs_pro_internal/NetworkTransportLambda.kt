/*
 * Reports whether any network known to the ConnectivityManager carries a VPN transport, or returns
 * PermissionDenied when ACCESS_NETWORK_STATE is not granted. invoke only delegates to
 * checkAllNetworks, so an instance can be passed around as a zero-argument function. The
 * companion's call counter and cached random Int are shared by all instances and take no part in
 * the network check.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import java.util.Random

internal class NetworkTransportLambda(private val statusKinds: StatusKinds) : Function0<Any> {
    fun checkAllNetworks(): AsyncResult<Boolean, StatusKinds.AllNetworksCheck.PermissionDenied> {
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                StatusKinds.getContext(statusKinds),
                "android.permission.ACCESS_NETWORK_STATE"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return AsyncFailure(StatusKinds.AllNetworksCheck.PermissionDenied)
        }
        // Networks whose capabilities come back null are dropped, so with no usable networks any()
        // yields false.
        val allNetworks = StatusKinds.getConnectivityManager(statusKinds)!!.allNetworks!!
        val capabilities = allNetworks.filterNotNull().mapNotNull { network ->
            StatusKinds.getConnectivityManager(statusKinds).getNetworkCapabilities(network)
        }
        return AsyncSuccess(capabilities.any { it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) })
    }

    override fun invoke(): AsyncResult<Boolean, StatusKinds.AllNetworksCheck.PermissionDenied> {
        return checkAllNetworks()
    }

    companion object {
        @JvmField
        var callCount = 0

        @JvmField
        var cachedValue = 0

        // Returns a random value that is refreshed once every 7837107 calls.
        @JvmStatic
        fun cachedRandom(): Int {
            val count = callCount
            callCount = count + 1
            // The first call (count 0) draws a fresh value; calls with counts 1 through 7837106
            // return that same value, and count 7837107 draws again.
            if (count % 7837107 != 0) {
                return cachedValue
            }
            cachedValue = Random().nextInt()
            return cachedValue
        }
    }
}
