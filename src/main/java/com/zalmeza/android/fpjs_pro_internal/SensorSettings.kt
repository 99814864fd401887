package com.zalmeza.android.fpjs_pro_internal

import android.hardware.SensorManager

/**
 * How [SensorCollector] samples each sensor: whether it is read, how many events it waits for, how
 * long it waits at most, and the sampling period passed to SensorManager.registerListener.
 */
class SensorSettings {
    fun isAccelerometerEnabled(): Boolean = true
    fun accelerometerEventCount(): Int = 10
    fun accelerometerTimeoutMs(): Long = 500L
    fun accelerometerSamplingPeriod(): Int = SensorManager.SENSOR_DELAY_GAME
    fun isGyroscopeEnabled(): Boolean = true
    fun gyroscopeEventCount(): Int = 10
    fun gyroscopeTimeoutMs(): Long = 500L
    fun gyroscopeSamplingPeriod(): Int = SensorManager.SENSOR_DELAY_GAME
}
