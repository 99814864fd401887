package com.zalmeza.android.fpjs_pro_internal

import android.os.Handler
import android.os.HandlerThread
import com.zalmeza.android.fpjs_pro.tools.threading.component9
import java.util.concurrent.Executor

/**
 * Where task listeners and sensor events run: the shared executor of the guarded calls, and one
 * background handler thread started on first use.
 */
internal object ExecutorProvider {
    private val sensorThread: HandlerThread by lazy { HandlerThread("SensorThread").apply { start() } }

    @JvmStatic
    fun executor(): Executor = component9()

    @JvmStatic
    fun sensorHandler(): Handler = Handler(sensorThread.looper)
}
