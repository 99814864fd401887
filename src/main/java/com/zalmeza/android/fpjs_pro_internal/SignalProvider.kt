/*
 * Runs one identification inside component9().execute. It builds an IdentificationRequester from
 * the configuration and the store's connectivity manager, then calls identify with JSON transport
 * and the configured timeout. The callback then gets either the success value or the failure's
 * error. Signals are passed as a function, so they are collected only when the requester invokes
 * it. collect calls every collector in a fixed order, and signals folds the results into an
 * ordered map from tag to data. Collectors share the store's lazily created services, which
 * persist across identify calls on the same store.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.location.LocationManager
import android.os.Build
import com.zalmeza.android.fpjs_pro.SignalClient
import com.zalmeza.android.fpjs_pro.tools.threading.component5
import com.zalmeza.android.fpjs_pro.tools.threading.component9
import com.zalmeza.android.fpjs_pro.tools.threading.vD14832N6715
import java.util.concurrent.CompletableFuture

/**
 * Collects every signal once, posts them to the configured endpoint and hands the server's answer,
 * or the error, to the callback.
 */
internal class SignalProvider(private val source: SignalDataStore.ConfigSource) : SignalClient {
    override fun identify(callback: Callback) {
        component9().execute {
            val store = source.store
            val configuration = source.configuration
            // The !! throws inside the executed block when the connectivity manager could not be
            // obtained, so no request is sent and the callback is not reached.
            val result = IdentificationRequester(RequestConfig(configuration), configuration.includeDiagnostics, store.connectivityManager!!)
                .identify(TransportType.JSON, configuration.timeout, { signals() }, { emptyMap<String, Any?>() })
            // The callback receives an untyped value, either the success value or the error, so
            // the receiver has to tell them apart by type.
            callback.onResult(if (result is AsyncSuccess) result.value else (result as AsyncFailure).error)
        }
    }

    /**
     * Tag to data, or to the error group of a failed signal; a repeated tag gets a number.
     */
    internal fun signals(): Map<String, Any?> {
        // LinkedHashMap keeps collect's order, so the first result with a given tag keeps the bare
        // tag.
        val body = LinkedHashMap<String, Any?>()
        for (result in collect()) {
            var key = result.tag
            var count = 1
            // Repeated tags get suffixes from 2 up: three results tagged t become t, t.2 and t.3,
            // and a suffix already present as a key is skipped.
            while (key in body) key = "${result.tag}.${++count}"
            // A failed signal maps to its error group instead of its data, under the same tag
            // scheme.
            body[key] = if (result is FingerprintResult.ErrorResult) result.group else result.data
        }
        return body
    }

    private fun collect(): List<FingerprintResult> {
        val store = source.store
        val battery = store.batteryResolver
        val telephony = store.telephonyInfo
        val gps = LocationManager.GPS_PROVIDER
        // mock applies the mock-location check to a fix and leaves a null location as null.
        val mock = { location: Location? -> location?.let { MockLocationDetector.isMockLocation(it) } }
        val reader = DeviceInfoReader()
        // Some calls are made outside component5 and vD14832N6715: the sensor snapshot, the
        // language tag, the profile read, and the data directory lookup with its !! on
        // packageManager and packageName. Any exception they raise propagates out of collect and
        // signals, which ends the whole run.
        return listOf(
            IntResultMapper.mapResult(component5(block = BatteryCurrentGetter(battery))),
            IntErrorResultMapper.mapResult(component5(block = BatteryLevelGetter(battery))),
            NumberResultMapper.mapResult(component5 { BatteryPluggedProvider(battery).invoke() }),
            ResultMapper2.mapResult(component5(block = BatteryTemperatureGetter(battery))),
            StringResultMapper.toStringResult(component5(block = ChargeCounterSupplier(battery))),
            OutcomeResultMapper.toResult(component5 { HealthStatusReader(battery).invoke() }),
            StringResultMapper2.mapResult(component5 { TechnologyProvider(battery).invoke() }),
            StringResultMapper.map(component5(block = DataStateReader(telephony)).map { it.name }),
            NullableStringResultFactory.fromString(component5(block = SimCountryReader(telephony)).valueOrDefault(null)),
            ResponseMapper.mapResult(component5(block = CellInfoListProvider(store.cellInfoHost))),
            StringListParser.mapResult(component5(block = CellInfoStringListProvider(CellInfoCollector(store.telephonyManager, store.cellInfoSource)))),
            ResultMapper.map(ReflectiveCaller(store.cellInfoSource).callComponent()),
            ListResultMapper.mapResult(component5 { SensorListProvider(store.sensorManager!!).sensors }),
            SensorResultMapper.map(SensorCollector(store.sensorManager, SensorSettings()).snapshot()),
            ListResultMapper.mapResult(component5 { InputDeviceSource(store.inputManager).getItems() }),
            LongResultMapper.toResult(component5 { memory().getTotalMemory() }.valueOrDefault(null)),
            OptionalLongResultFactory.toOptionalResult(component5 { memory().getTotalBytes() }.valueOrDefault(null)),
            StringListParser.mapResult(vD14832N6715(block = LocationProvidersLister(store.contextHolder))),
            BooleanResultMapper.mapResult(vD14832N6715(block = LastKnownLocationFetcher(store.contextHolder, gps)).map(mock)),
            BooleanResultMapper.map(vD14832N6715(block = LocationFetchLambda(LocationFetcher(LocationProvider(store.locationManager, gps)))).map(mock)),
            BooleanResultMapper2.toBooleanResult(component5 { MockLocationDetector.isMockLocation(taskLocation(TaskProviders.TaskSource(store.locationManager, gps))!!) }),
            StringResultMapper.map(SettingsReader(store.contentResolver).readSetting()),
            ResultMapper.map(vD14832N6715(block = TimeZoneIdProvider)),
            IntResultMapper.mapResult(component5(block = AutoTimeZoneSupplier(store.timeZoneInfo))),
            StringResultFactory.fromString(DeviceProps.getLanguageTag()),
            FingerprintIntMapper.map(component5 { DeviceProps.getUid() }.valueOrDefault(null)),
            ApiResultMapper.mapResult(AsyncSuccess(profile(UserProfileProvider(store.userManager).fetchProfile()))),
            StateMapper.mapToResult(component5 { VpnTransportLambda(store.statusKinds).checkActiveNetwork() }.orUnavailable()),
            StateMapper.mapToResult(component5 { NetworkTransportLambda(store.statusKinds).checkAllNetworks() }.orUnavailable()),
            ExceptionResultMapper.mapResult(component5 { SeLinuxStatusProvider(store.selinuxStatus).invoke() }),
            ResultMapper2.mapResult(AudioModeProvider(store.audioManager).queryAudioMode()),
            MapResultMapper2.wrapMap(DeviceInfoMapper(DeviceInfoInput(reader.manufacturer, reader.model, Build.DEVICE))),
            StringResultFactory.fromString(DeviceIdentifier().getDeviceFingerprint()),
            NullableStringResultFactory.fromString(DataDirResolver(store.packageManager!!).getDataDir(store.packageName!!).dataDir),
            MapResultMapper.toResult(component5(block = StorageInfoCollector(store.systemServices))),
            ResultMapper.map(component5(block = FileContentReader)),
        )
    }

    /**
     * A new MemoryStatsProvider is built on each call, from the activity manager and the data and
     * root StatFs; collect calls this once for each memory signal.
     */
    private fun memory() = source.store.let { MemoryStatsProvider(it.activityManager, it.dataStats, it.systemStats) }

    private fun taskLocation(task: TaskProviders.TaskSource): Location? {
        // get has no timeout, so this returns only after TaskResultHandler has completed the
        // future through the callback.
        val location = CompletableFuture<Any?>()
        TaskResultHandler(task).invoke(Callback { location.complete(it) })
        // A value that is not a Location fails this cast; a null one makes the caller's !! throw
        // inside component5.
        return location.get() as Location?
    }

    /**
     * Only the fields that were read become entries: ProfileInfo(2, null, true) gives
     * {profileCount=2, isSystemUser=true}.
     */
    private fun profile(info: ProfileInfo): Map<String, Any> =
        listOfNotNull(info.profileCount?.let { "profileCount" to it }, info.isManagedProfile?.let { "isManagedProfile" to it }, info.isSystemUser?.let { "isSystemUser" to it }).toMap()

    /**
     * A failed guarded call is reported as the check being unavailable.
     */
    private fun <T> Request<Request<T, *>, Throwable>.orUnavailable(): Request<T, Any?> =
        if (this is AsyncSuccess) value else AsyncFailure(FailureTypes.FailureType.Unavailable)

    /**
     * transform runs only on success; a failure keeps its error and is only recast to the new
     * value type.
     */
    private fun <T, R, E> Request<T, E>.map(transform: (T) -> R): Request<R, E> =
        if (this is AsyncSuccess) AsyncSuccess(transform(value)) else this as AsyncFailure
}
