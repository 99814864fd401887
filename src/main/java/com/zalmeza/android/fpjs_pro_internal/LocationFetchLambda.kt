/*
 * Wraps one location lookup as a function of a timeout context. invoke delegates to fetchLocation,
 * which asks LocationProvider.dispatch for a Location using the fetcher's provider. It checks the
 * timeout before returning, and a null location passes through unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.internal.Lambda

internal class LocationFetchLambda(
    private val fetcherInstance: LocationFetcher
) : Lambda<Location?>(1), (SafeWithTimeoutProContext) -> Location? {
    override fun invoke(safeContext: SafeWithTimeoutProContext): Location? {
        return fetchLocation(safeContext)
    }

    fun fetchLocation(
        safeContext: SafeWithTimeoutProContext
    ): Location? {
        // The timeout is checked only after dispatch returns, so the check cannot cut the lookup
        // short. It runs once the result is already in hand.
        val location = LocationProvider.dispatch(
            SeedKeys.next(),
            arrayOf<Any?>(LocationFetcher.locationProviderOf(fetcherInstance)),
            -698423794,
            SeedKeys.next(),
            698423799,
            SeedKeys.next(),
            SeedKeys.next()
        ) as Location?
        safeContext.checkTimeout()
        return location
    }
}
