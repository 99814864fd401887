package com.zalmeza.android.fpjs_pro_internal

/**
 * The name and vendor of one sensor (null where the platform reports none).
 */
data class SensorData(val name: String?, val vendor: String?)
