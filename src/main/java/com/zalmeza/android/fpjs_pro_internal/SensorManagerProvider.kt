/*
 * Fetches the sensor system service from the held Context on each call, through a one-argument
 * function interface.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SensorManagerProvider(private val context: Context) :
    Lambda<SensorManager>(1), Function1<SafeWithTimeoutProContext, SensorManager> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): SensorManager {
        // Unlike a safe cast, this throws NullPointerException on a null lookup and
        // ClassCastException when the service is of another type.
        return context.getSystemService("sensor")!! as SensorManager
    }
}
