/*
 * Six signal names; keyName returns each constant's name unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class Signals {
    BootTime,
    TotalDiskSpace,
    NetworkType,
    DeviceManufacturer,
    DeviceModel,
    DeviceName;

    fun keyName(): String = name
}
