/*
 * Runs one identify call inside Robolectric after making the application context look like a
 * device through shadows: battery, sensors, telephony and cells, input, memory, storage, settings,
 * audio, a file, location and network. A helper thread feeds sensor events during the call, and a
 * CompletableFuture turns the callback into a blocking wait. The finally block then stops that
 * thread and deletes the file, even when the wait fails.
 */
package com.zalmeza.android.example

import android.Manifest
import android.app.ActivityManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.media.AudioManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import com.zalmeza.android.fpjs_pro.Configuration
import com.zalmeza.android.fpjs_pro.SignalSourceFactory
import com.zalmeza.android.fpjs_pro_internal.Callback
import com.zalmeza.android.fpjs_pro_internal.StringConstants
import com.zalmeza.android.fpjs_pro_internal.StringKeys
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowInputDevice
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Example: the host's part is Robolectric's application context, set up as a device would be;
 * the library identifies it against the endpoint in -Dexample.endpoint and prints the answer.
 */
@RunWith(RobolectricTestRunner::class)
class IdentifyExample {
    @Test
    fun identify() {
        val context = RuntimeEnvironment.getApplication()
        // Reading ConnectivityManager's active network and LocationManager's last known location
        // both need these permissions, so the library's reads would be refused without them.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        // Sent sticky, so BatteryResolver's registerReceiver with a null receiver gets this intent
        // back: 80 of scale 100 is 80 percent, and 305 tenths of a degree is 30.5 °C.
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB).putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
        )
        val battery = shadowOf(context.getSystemService(BatteryManager::class.java))
        // CURRENT_NOW is in microamperes, so -250_000 is 250 mA, and CHARGE_COUNTER is in
        // microampere-hours, so 2_400_000 is 2400 mAh.
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -250_000)
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_400_000)
        val sensors = context.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(it).setName("Accelerometer"); shadowOf(sensors).addSensor(it) }
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE).also { shadowOf(it).setName("Gyroscope"); shadowOf(sensors).addSensor(it) }
        val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))
        telephony.setDataState(TelephonyManager.DATA_CONNECTED)
        telephony.setSimCountryIso("nl")
        // CellInfoCollector reads these two codes: the network's 20404 splits into MCC 204 and MNC
        // 04, and the SIM's 20408 into 204 and 08.
        telephony.setNetworkOperator("20404")
        telephony.setSimOperator("20408")
        telephony.setSimCarrierIdName("KPN")
        // One registered LTE cell, which CellInfoHost.mapCellInfo turns into an "lte" entry with
        // cid 4321, tac 12 and pci 3; its MNC 08 matches the SIM.
        telephony.setAllCellInfo(listOf(CellInfoLteBuilder.newBuilder().setRegistered(true)
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("204").setMnc("08").setCi(4321).setTac(12).setPci(3).build()).build()))
        shadowOf(context.getSystemService(InputManager::class.java)).addInputDevice(ShadowInputDevice.makeInputDeviceNamed("Touchscreen"))
        shadowOf(context.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            // 6L shl 30 is 6 GiB total and 2L shl 30 is 2 GiB available; 1L shl 28 is a 256 MiB
            // threshold.
            totalMem = 6L shl 30; availMem = 2L shl 30; threshold = 1L shl 28
        })
        // Block counts per path are total, free and available: the data directory gets 4000, 1500
        // and 1200, and the root gets 1000, 100 and 100.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4000, 1500, 1200)
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 100, 100)
        Settings.Global.putString(context.contentResolver, StringKeys.SettingKey.value(), "1")
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        context.getSystemService(AudioManager::class.java)!!.mode = AudioManager.MODE_NORMAL
        // The file the library reads is named by its key table, relative to the working directory.
        val file = File(StringConstants.FilePaths.value()).apply { writeText("example\n") }
        val location = shadowOf(context.getSystemService(LocationManager::class.java))
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.37; longitude = 4.9 })
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability, so
        // ConnectivityChecker.isNetworkAvailable returns true.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // Robolectric delivers no sensor events: this thread moves the device while it is identified.
        var moving = true
        val motion = thread {
            while (moving) {
                for (sensor in listOf(accelerometer, gyroscope)) {
                    // Robolectric's listener list is not thread-safe: a send that races a registration is sent again.
                    try {
                        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(0.1f, 0.2f, 9.8f)).build(), sensor)
                    } catch (e: ConcurrentModificationException) {
                    }
                }
                Thread.sleep(5)
            }
        }
        val answer = CompletableFuture<Any?>()
        // The endpoint comes from -Dexample.endpoint, else a local URL. The call gets a 10_000 ms
        // budget, and its errors come without the diagnostics flag.
        val configuration = Configuration(System.getProperty("example.endpoint", "http://127.0.0.1:8765/"), 10_000, false)
        // The callback completes the future with whatever identify delivers, answer or error, so
        // an error is printed just like an answer.
        SignalSourceFactory(context).createProvider(configuration).identify(Callback { answer.complete(it) })
        try {
            // Waits up to 60 s, well past the 10 s budget; if nothing arrives, get throws
            // TimeoutException and the test fails after finally has run.
            println("identify answered: " + answer.get(60, TimeUnit.SECONDS))
        } finally {
            // Clearing the flag ends the loop after its current round; join then waits for it, so
            // no event is sent once the test returns.
            moving = false
            motion.join()
            file.delete()
        }
    }
}
