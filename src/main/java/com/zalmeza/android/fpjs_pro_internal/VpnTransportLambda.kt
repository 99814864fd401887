/*
 * Reports whether the currently active network carries a VPN transport, or returns
 * PermissionDenied when ACCESS_NETWORK_STATE is not granted. invoke only delegates to
 * checkActiveNetwork.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager
import android.net.NetworkCapabilities

internal class VpnTransportLambda(private val statusKinds: StatusKinds) : Function0<Any> {
    fun checkActiveNetwork(): AsyncResult<Boolean, StatusKinds.ActiveNetworkCheck.PermissionDenied> {
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                StatusKinds.getContext(statusKinds),
                "android.permission.ACCESS_NETWORK_STATE"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return AsyncFailure(StatusKinds.ActiveNetworkCheck.PermissionDenied)
        }
        // Only the active network is inspected. A missing active network or missing capabilities
        // surfaces as a NullPointerException from the !! operators, not as an AsyncFailure.
        val capabilities =
            StatusKinds.getConnectivityManager(statusKinds)!!.getNetworkCapabilities(StatusKinds.getConnectivityManager(statusKinds)!!.activeNetwork!!)
        return AsyncSuccess(capabilities!!.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
    }

    override fun invoke(): AsyncResult<Boolean, StatusKinds.ActiveNetworkCheck.PermissionDenied> {
        return checkActiveNetwork()
    }
}
