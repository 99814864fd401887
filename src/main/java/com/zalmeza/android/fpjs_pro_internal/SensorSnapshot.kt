package com.zalmeza.android.fpjs_pro_internal

import android.hardware.SensorEvent

/**
 * The accelerometer and gyroscope events collected in one run; items are the events' values,
 * accelerometer first.
 */
class SensorSnapshot(val accelerometer: List<SensorEvent>, val gyroscope: List<SensorEvent>) {
    fun items(): List<List<Float>> = (accelerometer + gyroscope).map { it.values.toList() }
}
