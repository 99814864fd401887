package com.zalmeza.android.fpjs_pro_internal

/**
 * Pairs a location lookup with the provider it asks.
 */
internal class LocationFetcher(private val locationProvider: LocationProvider) {
    companion object {
        @JvmStatic
        fun locationProviderOf(fetcher: LocationFetcher): LocationProvider = fetcher.locationProvider
    }
}
