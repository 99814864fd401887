/*
 * Returns the location the location manager last cached for one provider, or null if none is
 * cached; the timeout context is unused, and a null manager throws.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LastKnownLocationFetcher(
    private val context: ContextHolder,
    private val provider: String
) : Function1<SafeWithTimeoutProContext, Location?> {

    override fun invoke(proContext: SafeWithTimeoutProContext): Location? {
        val locationManager = context.getLocationManager()
        return locationManager!!.getLastKnownLocation(provider)
    }
}
