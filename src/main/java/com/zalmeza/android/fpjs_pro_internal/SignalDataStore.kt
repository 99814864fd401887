/*
 * Holds the context and lazily creates each system service and helper object the collectors read.
 * Nothing is looked up until a collector first asks for it, and the result is then cached for the
 * life of the store. Most services go through obtain, which runs a provider via vD14832N6715 and
 * turns a failed outcome into null. The activity and input managers come straight from
 * getSystemService with a safe cast. The helper objects wrap these possibly null services, so a
 * missing service shows up inside the collector that uses it. The two StatFs instances describe
 * the data and root partitions.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.content.Context
import android.hardware.input.InputManager
import android.os.Environment
import android.os.StatFs
import com.zalmeza.android.fpjs_pro.Configuration
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import com.zalmeza.android.fpjs_pro.tools.threading.vD14832N6715
import kotlin.jvm.functions.Function1

/**
 * Holds the context and, once first needed, the services and hosts the collectors read.
 */
class SignalDataStore(internal val context: Context) {
    /**
     * Any failure the call reports becomes null, so each service property is nullable and each
     * caller decides how to treat a missing service.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> obtain(provider: Function1<SafeWithTimeoutProContext, T>): T? =
        vD14832N6715(block = provider as (SafeWithTimeoutProContext) -> T).valueOrDefault(null)

    internal val audioManager by lazy { obtain(AudioManagerProvider(context)) }
    internal val connectivityManager by lazy { obtain(ConnectivityManagerProvider(context)) }
    internal val contentResolver by lazy { obtain(ContentResolverProvider(context)) }
    internal val locationManager by lazy { obtain(LocationManagerProvider(context)) }
    internal val packageManager by lazy { obtain(PackageManagerProvider(context)) }
    internal val packageName by lazy { obtain(PackageNameProvider(context)) }
    internal val sensorManager by lazy { obtain(SensorManagerProvider(context)) }
    internal val telephonyManager by lazy { obtain(TelephonyManagerProvider(context)) }
    internal val userManager by lazy { obtain(UserManagerProvider(context)) }
    internal val activityManager by lazy { context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager }
    internal val inputManager by lazy { context.getSystemService(Context.INPUT_SERVICE) as? InputManager }

    /**
     * The inner BatteryResolver, built with no battery manager, only serves as the argument for
     * BatteryManagerGetter. That call's result, or null on failure, goes into the resolver kept
     * here.
     */
    internal val batteryResolver by lazy { BatteryResolver(context, vD14832N6715(block = BatteryManagerGetter(BatteryResolver(context, null))).valueOrDefault(null)) }
    internal val telephonyInfo by lazy { TelephonyInfoProvider(telephonyManager) }
    internal val cellInfoHost by lazy { CellInfoHost(context) }
    internal val cellInfoSource by lazy { CellInfoSource(telephonyManager) }
    internal val contextHolder by lazy { ContextHolder(locationManager) }
    internal val timeZoneInfo by lazy { TimeZoneInfoProvider(contentResolver) }
    internal val systemServices by lazy { SystemServices(context) }
    internal val statusKinds by lazy { StatusKinds(context, connectivityManager) }
    internal val selinuxStatus by lazy { SelinuxStatusHolder() }
    internal val dataStats by lazy { StatFs(Environment.getDataDirectory().path) }
    internal val systemStats by lazy { StatFs(Environment.getRootDirectory().path) }

    /**
     * One store paired with one configuration.
     */
    class ConfigSource(internal val store: SignalDataStore, internal val configuration: Configuration)
}
