/*
 * Checks the map built by SignalProvider.signals(), one test per group of signals. Each test sets
 * Robolectric shadows, system services, settings or JVM defaults, calls signals(), and compares
 * entries by key name with the values it set up. A key with a suffix such as .2 is a separate
 * entry from the key without it. Missing permissions show up in the map as ErrorCatalog.ErrorGroup
 * values, as the last test shows. The default time zone and locale are saved when the test
 * instance is built and are put back after each test.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.app.ActivityManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.location.Location
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Environment
import android.os.Process
import android.os.UserManager
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import com.zalmeza.android.fpjs_pro.Configuration
import com.zalmeza.android.stubs.ShadowSELinux
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityGsmBuilder
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoGsmBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.CellSignalStrengthGsmBuilder
import org.robolectric.shadows.CellSignalStrengthLteBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowInputDevice
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DeviceSignalsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    /**
     * Builds a new SignalDataStore and provider on every call, so each call reads the shadows as
     * they stand at that moment; tests that call it twice rely on this.
     */
    private fun signals() =
        SignalProvider(SignalDataStore.ConfigSource(SignalDataStore(context), Configuration("http://127.0.0.1:1/", 5000, false))).signals()

    /**
     * Grants through the application shadow; missingPermissionsGiveErrorGroups shows what the
     * affected entries give without a grant.
     */
    private fun grant(vararg permissions: String) = shadowOf(context).grantPermissions(*permissions)

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun battery() {
        // Level 45 on a scale of 200 is 22.5 percent, and the expected 22 at IntErrorSignal shows
        // that only the whole part is kept. The temperature 315 and the other extras come back
        // unchanged.
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
            .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
        val battery = shadowOf(context.getSystemService(BatteryManager::class.java))
        // Current and charge counter are BatteryManager properties rather than extras of the
        // sticky intent, so they are set on the manager's shadow.
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -250_000)
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_500_000)
        val s = signals()
        assertEquals(listOf(-250_000, 22, BatteryManager.BATTERY_PLUGGED_USB, 315, 2_500_000, BatteryManager.BATTERY_HEALTH_GOOD, "Li-ion"),
            listOf("IntSignal", "IntErrorSignal", "NumberSignal", "Entry", "Attr3", "NetworkType", "StringSignal").map { s[it] })
    }

    @Test
    fun telephonyAndCellInfo() {
        // Fine location is granted here, and cells is expected as a list; without the grant,
        // missingPermissionsGiveErrorGroups expects InternalCategory.
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))
        telephony.setDataState(TelephonyManager.DATA_CONNECTED)
        telephony.setSimCountryIso("de")
        // The network operator and then the SIM operator are expected, in that order, at
        // StringListTag.
        telephony.setNetworkOperator("26201")
        telephony.setSimOperator("26202")
        telephony.setSimCarrierIdName("Telekom")
        // Only the LTE cell is marked registered; the GSM cell keeps its builder's default and is
        // expected with registered false.
        val lte = CellInfoLteBuilder.newBuilder().setRegistered(true).setCellConnectionStatus(CellInfo.CONNECTION_PRIMARY_SERVING)
            .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc("01").setCi(1234).setTac(56).setPci(7).setEarfcn(6300).build())
            .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-90).setCqi(9).setTimingAdvance(3).build()).build()
        val gsm = CellInfoGsmBuilder.newBuilder().setCellConnectionStatus(CellInfo.CONNECTION_SECONDARY_SERVING).setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("262").setMnc("02").setCid(99).build())
            .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setBer(2).build()).build()
        telephony.setAllCellInfo(listOf(lte, gsm))
        val s = signals()
        assertEquals("Connected", s["StringValue"])
        assertEquals("de", s["NullableStringKey"])
        assertEquals(listOf("26201", "26202"), s["StringListTag"])
        assertEquals("Telekom", s["ErrorTextSet"])
        // The signal level is read back from each built cell rather than written, so the expected
        // linesState follows whatever level the platform derives.
        val lteLevel = lte.cellSignalStrength.level
        // Each cell map holds only the keys its type set: the LTE map has no cellBitErrorRate, and
        // the GSM map has no tac, pci or earfcn. cid is expected as a Long, 1234L, though it was
        // set as an int.
        assertEquals(listOf(
            mapOf("linesState" to lteLevel, "registered" to true, "type" to "lte", "connectionStatus" to CellInfo.CONNECTION_PRIMARY_SERVING,
                "cqi" to 9, "mcc" to "262", "mnc" to "01", "timingAdvance" to 3, "cid" to 1234L, "tac" to 56, "pci" to 7, "earfcn" to 6300),
            mapOf("linesState" to gsm.cellSignalStrength.level, "registered" to false, "type" to "gsm", "connectionStatus" to CellInfo.CONNECTION_SECONDARY_SERVING,
                "cellBitErrorRate" to 2, "mcc" to "262", "mnc" to "02", "cid" to 99L)), s["cells"])
    }

    @Test
    fun sensors() {
        val manager = context.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { shadowOf(it).setName("Accel") }
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE).also { shadowOf(it).setName("Gyro") }
        shadowOf(manager).addSensor(accelerometer)
        shadowOf(manager).addSensor(gyroscope)
        // Robolectric delivers no sensor events by itself: a feeder stands in for the hardware.
        // Like the platform, the feeder reuses one event object per sensor and changes only its values.
        val accelerometerEvent = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f)).build()
        val gyroscopeEvent = SensorEventBuilder.newBuilder(gyroscope, floatArrayOf(0.1f, 0f, 0f)).build()
        var running = true
        val feeder = thread {
            var step = 0f
            while (running) {
                // Both events get the same step in each round, then step grows by one, so every
                // round changes one value of each shared event.
                accelerometerEvent.values[0] = step
                gyroscopeEvent.values[1] = step++
                // Robolectric's listener list is not thread-safe: a send that races a registration is sent again.
                try {
                    shadowOf(manager).sendSensorEventToListeners(accelerometerEvent, accelerometer)
                    shadowOf(manager).sendSensorEventToListeners(gyroscopeEvent, gyroscope)
                } catch (e: ConcurrentModificationException) {
                }
                Thread.sleep(5)
            }
        }
        // The feeder is stopped and joined in finally, so it ends even when signals() throws, and
        // it ends before the readings are checked.
        val s = try { signals() } finally { running = false; feeder.join() }
        // Each sensor is listed once by name with null as its second field; the order is not
        // checked.
        assertEquals(setOf(SensorData("Accel", null), SensorData("Gyro", null)), (s["ListSignal"] as List<*>).toSet())
        val events = s["SensorList"] as List<*>
        // Accelerometer readings keep 9.8 as their third value and gyroscope readings keep 0.1 as
        // their first. The feeder only writes whole-number steps, so the two filters never mix the
        // sensors. Because the feeder rewrites the shared arrays every round, the readings are all
        // distinct only if each was copied when it arrived; at least ten of each are required.
        val accelerometerReadings = events.filter { (it as List<*>)[2] == 9.8f }
        val gyroscopeReadings = events.filter { (it as List<*>)[0] == 0.1f }
        // Each reading keeps the values it arrived with.
        assertTrue(accelerometerReadings.size >= 10 && accelerometerReadings.toSet().size == accelerometerReadings.size)
        assertTrue(gyroscopeReadings.size >= 10 && gyroscopeReadings.toSet().size == gyroscopeReadings.size)
    }

    @Test
    fun inputDevices() {
        // Vendor id 0x46d is 4·256 + 6·16 + 13 = 1133, and the entry carries it as the decimal
        // string "1133".
        val keyboard = ShadowInputDevice.makeInputDeviceNamed("Keyboard").also { shadowOf(it).setVendorId(0x46d) }
        shadowOf(context.getSystemService(InputManager::class.java)).addInputDevice(keyboard)
        assertEquals(listOf(InputDeviceInfo("Keyboard", "1133")), signals()["ListSignal.2"])
    }

    @Test
    fun memoryAndStorage() {
        // 8L shl 30 is 8 GiB, or 8,589,934,592 bytes. The total comes back as a decimal string at
        // LongValueKey, while the available memory stays a Long inside MapResult.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 8L shl 30; availMem = 3L shl 30; lowMemory = true; threshold = 1L shl 28
        })
        // registerStats takes total, free and available block counts. The expected TotalDiskSpace
        // of 1000 blocks matches the data directory. The expected InternalStorageAvailableBytes of
        // 100 blocks matches the root directory's available count, not the data directory's 300.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300)
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 500, 200, 100)
        val s = signals()
        assertEquals((8L shl 30).toString(), s["LongValueKey"])
        assertEquals((1000L * ShadowStatFs.BLOCK_SIZE).toString(), s["TotalDiskSpace"])
        // Robolectric reports the external storage as removed, so its entry is null.
        assertEquals(mapOf("AvailableMemory" to (3L shl 30), "LowMemory" to true, "LowMemoryThreshold" to (1L shl 28),
            "InternalStorageAvailableBytes" to 100L * ShadowStatFs.BLOCK_SIZE, "ExternalStorageAvailableBytes" to null), s["MapResult"])
    }

    @Test
    fun location() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(context.getSystemService(LocationManager::class.java))
        // With the network provider disabled and a mock GPS fix set, the three boolean entries
        // below are all expected true, and the provider list must equal the manager's own
        // allProviders.
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5; longitude = 13.4; isMock = true
        })
        val s = signals()
        assertEquals(context.getSystemService(LocationManager::class.java)!!.allProviders, s["StringListTag.2"])
        assertEquals(listOf(true, true, true), listOf("BooleanResultTag", "BooleanValue", "Attr4").map { s[it] })
    }

    @Test
    fun settingsLocaleAndTimeZone() {
        // The setting name comes from StringKeys at run time, so the test writes under the same
        // name whose value is expected back at StringValue.2.
        Settings.Global.putString(context.contentResolver, StringKeys.SettingKey.value(), "on")
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // Both defaults are JVM-wide; tearDown puts back the values saved when the test instance
        // was created.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        Locale.setDefault(Locale.forLanguageTag("fr-CA"))
        val s = signals()
        assertEquals(listOf("on", "Asia/Tokyo", 1, "fr-CA", Process.myUid()),
            listOf("StringValue.2", "ErrorTextSet.2", "IntSignal.2", "StringValueKey", "IntValue").map { s[it] })
    }

    @Test
    fun userProfile() {
        val users = shadowOf(context.getSystemService(UserManager::class.java))
        // One profile, id 10, is added to user 0, and profileCount is expected as 2.
        users.addProfile(0, 10, "work", 0)
        users.setManagedProfile(true)
        users.setIsSystemUser(false)
        assertEquals(mapOf("profileCount" to 2, "isManagedProfile" to true, "isSystemUser" to false), signals()["ApiResultTag"])
    }

    @Test
    fun vpn() {
        // Network state permission is granted; without it, missingPermissionsGiveErrorGroups
        // expects Failed for both entries checked here.
        grant(Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        // The active network carries only Wi-Fi transport, while a second connected network, id
        // 77, carries VPN transport. Under this setup Entry.2 is expected false and Entry.3 true.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        val tunnel = ShadowNetwork.newInstance(77)
        shadowOf(connectivity).addNetwork(tunnel, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED))
        val vpn = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN) }
        shadowOf(connectivity).setNetworkCapabilities(tunnel, vpn)
        val s = signals()
        assertEquals(false, s["Entry.2"])
        assertEquals(true, s["Entry.3"])
    }

    @Test
    fun selinuxAndAudioMode() {
        context.getSystemService(AudioManager::class.java)!!.mode = AudioManager.MODE_IN_COMMUNICATION
        // The flag is put back to null before the asserts, so a failing assert cannot leave it set
        // for later tests.
        ShadowSELinux.enforcing = false
        val s = signals()
        ShadowSELinux.enforcing = null
        assertEquals(0, s["ExceptionResultTag"])
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, s["Entry.4"])
        // With SELinux off the provider throws its CellInfoException, reported as permanent.
        assertEquals(ErrorCatalog.ErrorGroup.PermanentError, signals()["ExceptionResultTag"])
    }

    @Test
    fun deviceInfoAndFingerprint() {
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setModel("Phone 9")
        ShadowBuild.setDevice("acme9")
        // Only the fingerprint changes between the two calls, so a different StringValueKey.2
        // shows that the entry is derived from it on each signals() call.
        ShadowBuild.setFingerprint("acme/phone9/acme9:15/A1/1:user/release-keys")
        val first = signals()
        ShadowBuild.setFingerprint("acme/phone9/acme9:15/A2/2:user/release-keys")
        val second = signals()["StringValueKey.2"]
        assertEquals(mapOf("DeviceManufacturer" to "Acme", "DeviceModel" to "Phone 9", "DeviceName" to "acme9"), first["MapSignal"])
        // StringValueKey.2 is the SHA-256 of the fingerprint's bytes written as 64 lowercase hex
        // digits; %02x keeps the leading zero of small bytes.
        val hash = MessageDigest.getInstance("SHA-256").digest("acme/phone9/acme9:15/A1/1:user/release-keys".toByteArray())
        assertEquals(hash.joinToString("") { "%02x".format(it) }, first["StringValueKey.2"])
        assertNotEquals(first["StringValueKey.2"], second)
    }

    @Test
    fun dataDirAndFileContent() {
        // Sets the app's data directory on the package info, and it is expected back unchanged at
        // NullableStringKey.2.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.dataDir = "/data/user/0/app"
        // The file path is the key-table name, read relative to the working directory.
        val file = File(StringConstants.FilePaths.value())
        // The leading spaces and the trailing newline are expected to be trimmed at
        // ErrorTextSet.3. The file is deleted in finally so it does not stay in the working
        // directory.
        file.writeText("  file content\n")
        val s = try { signals() } finally { file.delete() }
        assertEquals("/data/user/0/app", s["NullableStringKey.2"])
        assertEquals("file content", s["ErrorTextSet.3"])
    }

    @Test
    fun missingPermissionsGiveErrorGroups() {
        // No permission is granted here, unlike telephonyAndCellInfo and vpn, so cells gives
        // InternalCategory and both network entries give Failed.
        val s = signals()
        assertEquals(ErrorCatalog.ErrorGroup.InternalCategory, s["cells"])
        assertEquals(ErrorCatalog.ErrorGroup.Failed, s["Entry.2"])
        assertEquals(ErrorCatalog.ErrorGroup.Failed, s["Entry.3"])
    }
}
