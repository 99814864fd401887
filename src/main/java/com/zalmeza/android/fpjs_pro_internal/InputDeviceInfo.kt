package com.zalmeza.android.fpjs_pro_internal

/**
 * One input device: its name and vendor id.
 */
data class InputDeviceInfo(val device: String, val vendorId: String)
