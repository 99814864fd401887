/*
 * Resolves a SelinuxStatus through SelinuxStatusHolder and exposes its mode as a no-argument
 * function that returns an Int or throws.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SeLinuxStatusProvider(private val collector: SelinuxStatusHolder) : Lambda<Int>(0), Function0<Int> {
    fun getSelinuxStatus(): Int {
        val selinuxStatus: SelinuxStatus = com.zalmeza.android.fpjs_pro_internal.SelinuxStatusHolder.resolve(this.collector)
        // Resolution runs before this check. When the status is unavailable, CellInfoException is
        // raised. When the status is available but its mode is null, IllegalStateException is
        // raised.
        if (SelinuxStatus.isAvailable().not()) {
            throw CellInfoException()
        } else {
            return selinuxStatus.mode() ?: throw IllegalStateException("SELinux status unavailable")
        }
    }

    override operator fun invoke(): Int {
        return getSelinuxStatus()
    }
}
