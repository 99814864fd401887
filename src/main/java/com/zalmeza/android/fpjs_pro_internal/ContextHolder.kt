package com.zalmeza.android.fpjs_pro_internal

import android.location.LocationManager

/**
 * Holds the location manager the location collectors read.
 */
internal class ContextHolder(private val locationManager: LocationManager?) {
    fun getLocationManager(): LocationManager? = locationManager
}
