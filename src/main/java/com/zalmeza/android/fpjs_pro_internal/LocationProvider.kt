package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.location.LocationManager

/**
 * One location provider of a location manager.
 */
internal class LocationProvider(
    private val locationManager: LocationManager?,
    private val provider: String
) {
    companion object {
        /**
         * The two key constants added up pick the member; the other arguments are ignored.
         * 5 reads the last known location of the LocationProvider in args[0].
         */
        @JvmStatic
        fun dispatch(
            noise1: Int,
            args: Array<Any?>,
            selectorBase: Int,
            noise2: Int,
            selectorOffset: Int,
            noise3: Int,
            noise4: Int
        ): Any? = when (selectorBase + selectorOffset) {
            5 -> lastKnownLocation(args[0] as LocationProvider)
            else -> throw IllegalArgumentException()
        }

        // A null location manager throws; a provider without a cached fix gives null.
        private fun lastKnownLocation(source: LocationProvider): Location? =
            source.locationManager!!.getLastKnownLocation(source.provider)
    }
}
