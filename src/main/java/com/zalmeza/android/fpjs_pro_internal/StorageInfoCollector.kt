/*
 * Builds a map of memory and storage figures, each under its signal key: available memory, the
 * low-memory flag and threshold, and free bytes on the system root and on external storage. The
 * two storage readings are wrapped in runCatching, so a failure there stores null instead of
 * aborting the whole map.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Environment
import android.os.StatFs

internal class StorageInfoCollector(
    private val systemServices: SystemServices
) : Function0<Map<String, Any?>> {
    override fun invoke(): Map<String, Any?> {
        return buildMap<String, Any?> {
            put(SignalKeys.AvailableMemory.key(), systemServices.getMemInfo().availMem)
            put(SignalKeys.LowMemory.key(), systemServices.getMemInfo().lowMemory)
            put(SignalKeys.LowMemoryThreshold.key(), systemServices.getMemInfo().threshold)
            put(SignalKeys.InternalStorageAvailableBytes.key(), runCatching {
                StatFs(Environment.getRootDirectory().absolutePath).availableBytes
            }.getOrNull())
            put(
                SignalKeys.ExternalStorageAvailableBytes.key(), runCatching {
                    // External free bytes are read only while storage is mounted, read-only
                    // included; in any other state the entry is null.
                    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
                        || Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED_READ_ONLY
                    ) {
                        // The cache directory is fetched in its own runCatching, and a missing,
                        // nonexistent or unreadable directory gives null before StatFs is ever
                        // built.
                        val externalCacheDir = runCatching {
                            systemServices.getContext().externalCacheDir
                        }.getOrNull()
                        if (externalCacheDir == null) {
                            return@runCatching null
                        }
                        if (!externalCacheDir.exists() || !externalCacheDir.canRead()) {
                            return@runCatching null
                        }
                        return@runCatching StatFs(externalCacheDir.absolutePath)
                            .availableBytes
                    } else {
                        return@runCatching null
                    }
                }.getOrNull()
            )
        }
    }
}
