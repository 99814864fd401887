/*
 * Holds one queued fetch task: an id, a priority and a random hex tag fixed at construction, plus
 * volatile status, timing, progress, listener and manager fields that other threads can read. The
 * companion keeps a per-thread current task, and resolveNetworkInfo builds and caches network info
 * on demand.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.net.ConnectivityManager
import kotlin.random.Random

/**
 * Internal representation of a queued fetch task.
 */
internal class FetchTask private constructor (
    @JvmField val id: Long?,
    @JvmField val priority: Int?,
    @JvmField val tag: String = generateRandomHex()
) {
    @Volatile
    var listener: TaskListener? = null

    @Volatile
    var connectivityManager: ConnectivityManager? = null

    @Volatile
    var status: TaskStatus = TaskStatus.QUEUED

    @Volatile
    var startTime : Long? = null

    @Volatile
    var endTime : Long? = null

    @Volatile
    var progress: Int = 0

    @Volatile
    private var cachedNetworkInfoHolder: NetworkInfoHolder? = null

    companion object {
        private val currentTask = ThreadLocal<FetchTask?>()

        /**
         * Integer.toHexString treats the value as unsigned, so 255 gives "ff", padded to
         * "000000ff", and -1 gives "ffffffff"; the result is always eight characters.
         */
        fun generateRandomHex(): String
            = Integer.toHexString(Random.nextInt())
                .padStart(8, padChar = '0')

        fun setCurrent(task: FetchTask?) {
            if (task == null) {
                currentTask.remove()
            } else {
                currentTask.set(task)
            }
        }

        fun getCurrent(): FetchTask? = try {
            currentTask.get()
        } catch (err: Throwable) {
            null
        }
    }

    /**
     * An explicit argument wins over the stored manager. A stored null reads the same as no cache,
     * so a lookup that threw or returned null is retried on the next call.
     */
    fun resolveNetworkInfo(connectivityManager: ConnectivityManager? = null): NetworkInfoHolder? {
        val cached = cachedNetworkInfoHolder
        if (cached != null) {
            return cached
        }
        val resolvedConnectivityManager = connectivityManager ?: this.connectivityManager
        val networkInfoHolder: NetworkInfoHolder? = try {
            NetworkInfoHolder.fromManager(resolvedConnectivityManager)
        } catch (ignored: Throwable) {
            null
        }
        // Only cache once a manager was available to resolve from
        if (resolvedConnectivityManager != null) {
            cachedNetworkInfoHolder = networkInfoHolder
        }
        return networkInfoHolder
    }
}
