/*
 * Exposes a device's manufacturer and model as non-null strings.
 */
package com.zalmeza.android.fpjs_pro_internal

interface DeviceInfoSource {
    val manufacturer: String

    val model: String
}
