/*
 * Gathers short bursts of accelerometer and gyroscope readings and returns them together as a
 * SensorSnapshot. snapshot gets an executor from a reflectively resolved method and submits one
 * task per sensor. It then blocks on each Future. Each task runs collectSensorEvents, which
 * registers a listener, waits on a latch until enough events arrive or the timeout passes, and
 * unregisters. Failures at any of these steps become empty lists rather than exceptions. The
 * companion holds a byte table, an offset and a key, and helpers that build and decrypt the names
 * used for reflective lookups and for storing a packed long in a map taken from ValueRegistry.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class SensorCollector(
    private val sensorManager: SensorManager?,
    private val settings: SensorSettings
) : SensorDataProvider {

    /**
     * Returns every event that arrived before unregistering, which can be more or fewer than
     * threshold; a null sensor or manager gives an empty list.
     */
    private fun collectSensorEvents(
        sensor: Sensor?,
        threshold: Int,
        timeout: Long,
        samplingRate: Int
    ): List<FloatArray> {
        if (sensor == null) {
            return emptyList()
        }
        sensorManager ?: return emptyList()

        // The latch opens after threshold events; with threshold 0, await returns immediately.
        val latch = CountDownLatch(threshold)
        // The framework reuses one event object per sensor, so each event's values are copied; the
        // handler thread adds while this thread returns, so the list is synchronized and copied.
        val sensorEvents = Collections.synchronizedList(LinkedList<FloatArray>())

        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                sensorEvents.add(event.values.clone())
                latch.countDown()
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }

        // Callbacks are delivered on the handler from ExecutorProvider.sensorHandler, so they run
        // while this thread waits; samplingRate is passed as the sampling period in microseconds.
        sensorManager.registerListener(
            listener,
            sensor,
            samplingRate,
            ExecutorProvider.sensorHandler()
        )
        try {
            // await returns false on timeout; that result is ignored, so a timeout yields whatever
            // events arrived so far.
            latch.await(timeout, TimeUnit.MILLISECONDS)
        } catch (ex: InterruptedException) {
            // Interrupted: keep the events collected so far
        }
        // Unregistering stops further callbacks before the copy is taken.
        sensorManager.unregisterListener(listener)

        return ArrayList(sensorEvents)
    }

    /**
     * sensorManager!! throws when the manager is null, and runCatching turns that into the empty
     * snapshot below.
     */
    override fun snapshot(): SensorSnapshot {
        val result = runCatching {
            val accelerometerSensor =
                sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val gyroscopeSensor =
                sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

            // Both tasks are submitted before either is awaited, so the two collections can
            // overlap, depending on the executor.
            val accelerometerRequest: Request<Future<List<FloatArray>>, Throwable> = try {
                // The executor is resolved and invoked reflectively
                val executor = try {
                    // Both lookups use the same key. For slop and timeout values below 65536 the
                    // shift gives 0, so this call and the gyroscope one both pass 52, char 53312
                    // and 750.
                    val cached = MethodCache.find(-458035870)
                    ((cached ?: MethodCache.resolve(
                        TextUtils.lastIndexOf("", '0') + 53,
                        ((ViewConfiguration.getEdgeSlop() shr 16) + 53312).toChar(),
                        750 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        -1220903657,
                        false,
                        "component9",
                        arrayOf<Class<*>>()
                    )) as Method).invoke(null) as AbstractExecutorService
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val future = executor.submit(
                    Callable<List<FloatArray>> {
                        // Settings are read when the task runs on the executor thread, not at
                        // submission.
                        if (settings.isAccelerometerEnabled()) {
                            collectSensorEvents(
                                accelerometerSensor,
                                settings.accelerometerEventCount(),
                                settings.accelerometerTimeoutMs(),
                                settings.accelerometerSamplingPeriod()
                            )
                        } else {
                            emptyList()
                        }
                    }
                )
                AsyncSuccess(future)
            } catch (e: Throwable) {
                // A failure to get the executor or to submit becomes a failure request instead of
                // aborting the other sensor.
                AsyncFailure(e)
            }

            val gyroscopeRequest: Request<Future<List<FloatArray>>, Throwable> = try {
                val executor = try {
                    val cached = MethodCache.find(-458035870)
                    ((cached ?: MethodCache.resolve(
                        Color.red(0) + 52,
                        (TextUtils.indexOf("", '0', 0, 0) + 53313).toChar(),
                        KeyEvent.getDeadChar(0, 0) + 750,
                        -1220903657,
                        false,
                        "component9",
                        arrayOf<Class<*>>()
                    )) as Method).invoke(null) as AbstractExecutorService
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val future = executor.submit(
                    Callable<List<FloatArray>> {
                        if (!settings.isGyroscopeEnabled()) {
                            emptyList()
                        } else {
                            collectSensorEvents(
                                gyroscopeSensor,
                                settings.gyroscopeEventCount(),
                                settings.gyroscopeTimeoutMs(),
                                settings.gyroscopeSamplingPeriod()
                            )
                        }
                    }
                )
                AsyncSuccess(future)
            } catch (e: Throwable) {
                AsyncFailure(e)
            }

            // Waits for each submitted task; a failed wait becomes a failure request
            @Suppress("UNCHECKED_CAST")
            val accelerometerRequestResult: Request<List<FloatArray>, Throwable> = when (accelerometerRequest) {
                is AsyncSuccess -> {
                    try {
                        // Future.get waits without a timeout, bounded only by the task's own latch
                        // timeout; a task error arrives as ExecutionException and becomes a
                        // failure.
                        AsyncSuccess(accelerometerRequest.value.get())
                    } catch (e: Throwable) {
                        AsyncFailure(e)
                    }
                }

                is AsyncFailure -> {
                    // The cast changes only the value type; a failure carries no value, so it can
                    // be reused as is.
                    accelerometerRequest as Request<List<FloatArray>, Throwable>
                }
            }

            @Suppress("UNCHECKED_CAST")
            val gyroscopeRequestResult: Request<List<FloatArray>, Throwable> = when (gyroscopeRequest) {
                is AsyncSuccess -> {
                    try {
                        AsyncSuccess(gyroscopeRequest.value.get())
                    } catch (e: Throwable) {
                        AsyncFailure(e)
                    }
                }

                is AsyncFailure -> {
                    gyroscopeRequest as Request<List<FloatArray>, Throwable>
                }
            }

            // Each failure is replaced by an empty list on its own, so one sensor failing leaves
            // the other's readings intact.
            SensorSnapshot(
                RequestResults.getOrDefault(accelerometerRequestResult, emptyList()),
                RequestResults.getOrDefault(gyroscopeRequestResult, emptyList())
            )
        }

        // A failure anywhere inside runCatching yields a snapshot with two empty lists.
        return RequestResults.getOrDefault(
            RequestResults.toRequest(result),
            SensorSnapshot(emptyList(), emptyList())
        )
    }

    companion object {
        /**
         * Starts null and is set by initCipherTable; decode reads its bytes as steps.
         */
        private var cipherTable: ByteArray? = null
        private var cipherOffset = 0
        private var cipherKey = 0L

        init {
            initCipherTable()
            // Set after the table; decrypt XORs every value with it, and the companion's init
            // finishes before any of its methods run.
            cipherKey = 694066305556844118L
        }

        @JvmStatic
        internal fun initCipherTable() {
            cipherTable = byteArrayOf()
            cipherOffset = 61
        }

        /**
         * Builds the short name strings passed to the reflective cipher lookups.
         */
        private fun decode(b1: Byte, s: Short, s1: Short): String {
            // Start index is b1 * 4 + 4, length is 1 - s1 * 3 and the first byte is 106 - s * 3;
            // with s1 = 0 the length is 1, so a non-null table returns after the first byte
            // without reading the table.
            var index = b1 * 4 + 4
            val length = 1 - s1 * 3
            var value = 106 - s * 3
            val table = cipherTable
            val bytes = ByteArray(length)
            var step: Int
            var position: Int
            if (table == null) {
                step = length
                position = 0
            } else {
                // Each later byte equals the previous one minus table[index], with index advancing
                // by one per byte; toByte keeps the low 8 bits.
                bytes[0] = value.toByte()
                position = 1
                if (position == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                step = table[index].toInt()
            }
            while (true) {
                value += -step
                index++
                bytes[position++] = value.toByte()
                if (position == length) {
                    break
                }
                step = table!![index].toInt()
            }
            // ISO_8859_1 maps each byte to one char in the range 0 to 255.
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Decodes [s] with [key] through reflectively resolved cipher steps and stores the text in out[0].
         */
        private fun decrypt(s: String?, key: Int, out: Array<Any?>) {
            val chars = s!!.toCharArray()
            // state carries the key and index into the reflected methods, which receive it twice;
            // this loop never advances state.index itself, so it ends only if the step method
            // does.
            val state = CipherState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val position = state.index
                val ch = chars[position]
                val value = try {
                    var method = MethodCache.find(-492160285)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        method = MethodCache.resolve(
                            (34267 - View.MeasureSpec.getSize(0)).toChar(),
                            1936 - TextUtils.lastIndexOf("", '0', 0),
                            52 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                            -1233503907,
                            false,
                            decode(0, 0, 0),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, ch.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Every per-char Long from the first method is XORed with a value derived from
                // cipherKey.
                values[position] = value xor (cipherKey xor 0x281d626b789f2955L)
                try {
                    var method = MethodCache.find(209517127)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        method = MethodCache.resolve(
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            Color.red(0) + 2812,
                            51 - TextUtils.indexOf("", ""),
                            1487731193,
                            false,
                            decode(0, 1, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val decoded = CharArray(length)
            state.index = 0
            // The second pass resets the index and uses the same step method to walk the values
            // again.
            while (state.index < chars.size) {
                val position = state.index
                // toInt then toChar keeps only the low 16 bits of each value.
                decoded[position] = values[position].toInt().toChar()
                try {
                    var method = MethodCache.find(209517127)
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = MethodCache.resolve(
                            Color.argb(0, 0, 0, 0).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 2812,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 51,
                            1487731193,
                            false,
                            decode(0, 1, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The text is returned through out[0].
            out[0] = String(decoded)
        }

        /**
         * Puts l ^ (l1 << 32), boxed through a reflected Long method, into a map obtained reflectively.
         */
        private fun storePackedLong(l: Long, l1: Long) {
            // The low 32 bits of l1 move into the high half, and its high bits are dropped: l = 5,
            // l1 = 1 gives 4294967301.
            val packed = l xor (l1 shl 32)
            ReflectionAnchor::class.java.getField("").get(null)
            val boxed = try {
                val nameOut = arrayOfNulls<Any>(1)
                decrypt("", KeyEvent.keyCodeFromString("") + 45943, nameOut)
                // Boxes the value through a static Long method taking a primitive long, whose name
                // comes from decrypt.
                val method = Long::class.javaObjectType.getMethod(nameOut[0] as String, Long::class.java)
                method.isAccessible = true
                method.invoke(null, packed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Reads the singleton that owns the map.
            val instance = ValueRegistry::class.java.getField("INSTANCE").get(null)
            val map = try {
                val method = ValueRegistry::class.java.getMethod("")
                method.isAccessible = true
                method.invoke(instance)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyOut = arrayOfNulls<Any>(1)
            // The map key is also produced by decrypt.
            decrypt("", ExpandableListView.getPackedPositionChild(0L) + 20342, keyOut)
            val mapKey = keyOut[0] as String
            try {
                val nameOut = arrayOfNulls<Any>(1)
                decrypt("", KeyEvent.getDeadChar(0, 0) + 2677, nameOut)
                // The two-argument Map method, named by decrypt, stores the boxed value under
                // mapKey.
                val method = Map::class.java.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(map, mapKey, boxed)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
