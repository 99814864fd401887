package com.zalmeza.android.fpjs_pro_internal

import java.io.File

/**
 * The SELinux mode read from the kernel: 1 enforcing, 0 permissive, null when it could not be read.
 */
internal class SelinuxStatus(private val enforce: Int?) {
    fun component13(): Int? = enforce

    companion object {
        private val enforceFile = File("/sys/fs/selinux/enforce")

        @JvmStatic
        fun isAvailable(): Boolean = enforceFile.exists()

        @JvmStatic
        fun read(): SelinuxStatus =
            SelinuxStatus(runCatching { enforceFile.readText().trim().toInt() }.getOrNull())
    }
}
