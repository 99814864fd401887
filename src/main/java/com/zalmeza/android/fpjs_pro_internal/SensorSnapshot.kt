package com.zalmeza.android.fpjs_pro_internal

import android.hardware.SensorEvent

/**
 * The accelerometer and gyroscope events collected in one run.
 */
class SensorSnapshot(val accelerometer: List<SensorEvent>, val gyroscope: List<SensorEvent>) {
    fun items(): List<SensorEvent> = accelerometer + gyroscope
}
