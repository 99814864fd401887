/*
 * Lists the device's sensors as name and vendor pairs for SensorSource callers. The sensor query
 * is wrapped in a block and run by the helper that is found through MethodCache and called by
 * reflection. Any result that is not a List, such as a failure, turns into an empty list.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.text.AndroidCharacter
import android.widget.ExpandableListView
import java.lang.reflect.Method

class SensorListProvider(private val sensorManager: SensorManager) : SensorSource {

    @Suppress("UNCHECKED_CAST")
    override val sensors: List<SensorData>
        get() {
            // Building the lambda does not query anything. getSensorList runs only when the helper
            // invokes the block.
            val block = {
                sensorManager.getSensorList(Sensor.TYPE_ALL).map {
                    // Every other sensor property is dropped. Only name and vendor are kept, one
                    // SensorData per sensor, in the order SensorManager returns them.
                    SensorData(it.name, it.vendor)
                }
            }
            // Runs the block through the Result-returning helper that is looked up by reflection
            val result = try {
                // Uses the same cache key and method signature as DeviceInfoReader, so both reach
                // the same helper.
                var method = MethodCache.find(-84694224)
                if (method == null) {
                    method = MethodCache.resolve(
                        100 - AndroidCharacter.getMirror('0').code,
                        (ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 37693).toChar(),
                        -16776310 - Color.rgb(0, 0, 0),
                        -1451541691,
                        false,
                        "component5",
                        arrayOf<Class<*>>(
                            java.lang.Long.TYPE,
                            java.lang.Boolean.TYPE,
                            java.lang.Boolean.TYPE,
                            Function0::class.java,
                            java.lang.Integer.TYPE,
                            Any::class.java
                        )
                    )
                }
                (method as Method).invoke(null, 0L, false, false, block, 7, null)
            } catch (e: Throwable) {
                // Rethrows the helper's own exception instead of the reflection wrapper, or e
                // itself if there is no cause.
                throw e.cause ?: e
            }
            // The helper hands back the raw value of a Result; a failure is not a List
            return (result as? List<SensorData>) ?: emptyList()
        }
}
