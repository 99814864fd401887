/*
 * Exposes a list of SensorData entries, each holding a sensor's name and vendor.
 */
package com.zalmeza.android.fpjs_pro_internal

interface SensorSource {
    val sensors: List<SensorData>
}
