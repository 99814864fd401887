package com.zalmeza.android.fpjs_pro_internal

import android.os.SELinux

/**
 * The SELinux mode the platform reports: 1 enforcing, 0 permissive, null when SELinux is off.
 */
internal class SelinuxStatus(private val enforce: Int?) {
    fun mode(): Int? = enforce

    companion object {
        @JvmStatic
        fun isAvailable(): Boolean = SELinux.isSELinuxEnabled()

        @JvmStatic
        fun read(): SelinuxStatus =
            SelinuxStatus(if (SELinux.isSELinuxEnabled()) (if (SELinux.isSELinuxEnforced()) 1 else 0) else null)
    }
}
