/*
 * Builds a new Geocoder bound to the held Context on every call, fixed to Locale.US so that
 * address results do not follow the device's locale.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Geocoder
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GeocoderProvider(private val context: Context) :
    Lambda<Geocoder>(1), Function1<SafeWithTimeoutProContext, Geocoder> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): Geocoder {
        return Geocoder(this.context, Locale.US)
    }
}
