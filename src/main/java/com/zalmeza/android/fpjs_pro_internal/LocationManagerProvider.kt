/*
 * Fetches the location system service from the held Context on each call, through a one-argument
 * function interface.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.LocationManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LocationManagerProvider(private val context: Context) :
    Lambda<LocationManager?>(1), Function1<SafeWithTimeoutProContext, LocationManager?> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): LocationManager? {
        val systemService = context.getSystemService("location")
        // A null lookup or a service of another type fails this check and yields null, not an
        // exception.
        if (systemService is LocationManager) {
            return systemService
        }
        return null
    }
}
