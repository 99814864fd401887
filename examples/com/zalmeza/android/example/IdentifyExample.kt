package com.zalmeza.android.example

import android.Manifest
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.telephony.TelephonyManager
import com.zalmeza.android.fpjs_pro.Configuration
import com.zalmeza.android.fpjs_pro.SignalSourceFactory
import com.zalmeza.android.fpjs_pro_internal.Callback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Example: the host's part is Robolectric's application context, set up as a device would be;
 * the library identifies it against the endpoint in -Dexample.endpoint and prints the answer.
 */
@RunWith(RobolectricTestRunner::class)
class IdentifyExample {
    @Test
    fun identify() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB).putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
        )
        val battery = shadowOf(context.getSystemService(BatteryManager::class.java))
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -250_000)
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_400_000)
        shadowOf(context.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))
        telephony.setDataState(TelephonyManager.DATA_CONNECTED)
        telephony.setSimCountryIso("nl")
        val location = shadowOf(context.getSystemService(LocationManager::class.java))
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.37; longitude = 4.9 })
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val answer = CompletableFuture<Any?>()
        val configuration = Configuration(System.getProperty("example.endpoint", "http://127.0.0.1:8765/"), 10_000, false)
        SignalSourceFactory(context as Context).createProvider(configuration).identify(Callback { answer.complete(it) })
        println("identify answered: " + answer.get(60, TimeUnit.SECONDS))
    }
}
