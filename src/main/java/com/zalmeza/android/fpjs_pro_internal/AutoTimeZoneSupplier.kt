/*
 * Reads the device's global automatic time zone setting as an integer, taking the content resolver
 * from the owning provider.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings

internal class AutoTimeZoneSupplier(private val owner: TimeZoneInfoProvider) : () -> Int {

    override fun invoke(): Int {
        // The `!!` throws if the owner has no resolver, and `getInt` without a default throws when
        // the setting is absent.
        return Settings.Global.getInt(owner.contentResolver!!, Settings.Global.AUTO_TIME_ZONE)
    }
}
