/*
 * Adapts a Location-consuming function to the callback, forwarding each location to onResult
 * unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

internal class LocationHandler(private val callback: Callback) : (Location) -> Unit {
    override fun invoke(location: Location) {
        callback.onResult(location)
    }
}
