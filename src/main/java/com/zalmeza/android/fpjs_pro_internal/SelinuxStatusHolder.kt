package com.zalmeza.android.fpjs_pro_internal

/**
 * Reads the SELinux status once, on first use.
 */
internal class SelinuxStatusHolder {
    private val status: SelinuxStatus by lazy { SelinuxStatus.read() }

    companion object {
        @JvmStatic
        fun resolve(holder: SelinuxStatusHolder): SelinuxStatus = holder.status
    }
}
