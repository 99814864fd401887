/*
 * Declares one method giving a SensorSnapshot of accelerometer and gyroscope events.
 */
package com.zalmeza.android.fpjs_pro_internal

interface SensorDataProvider {
    fun snapshot(): SensorSnapshot
}
