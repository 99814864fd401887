package com.zalmeza.android.fpjs_pro_internal

/**
 * The values of the accelerometer and gyroscope events collected in one run, accelerometer first.
 */
class SensorSnapshot(val accelerometer: List<FloatArray>, val gyroscope: List<FloatArray>) {
    fun items(): List<List<Float>> = (accelerometer + gyroscope).map { it.toList() }
}
