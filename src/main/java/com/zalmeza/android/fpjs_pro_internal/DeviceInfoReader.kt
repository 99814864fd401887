/*
 * Gives the device manufacturer and model from Build to DeviceInfoSource callers. Each getter
 * passes a small reader object to the same helper method, whose arguments are fixed. It looks that
 * method up through MethodCache, calls it by reflection, and turns any value that is not a String
 * into an empty string. The two getters share no state apart from the method cache.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class DeviceInfoReader : DeviceInfoSource {
    override val manufacturer: String
        get() {
            // Runs the reader through the Result-returning helper that is looked up by reflection
            val result = try {
                // Looks up the shared method by a fixed key. The values below are worked out only
                // when this lookup returns null.
                var method = MethodCache.find(-84694224)
                if (method == null) {
                    // Asks for a static method named component5 with exactly these parameter
                    // types, so the invoke call must pass arguments in the same order and types.
                    method = MethodCache.resolve(
                        52 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        (Color.rgb(0, 0, 0) + 16814909).toChar(),
                        906 - View.MeasureSpec.getMode(0),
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
                (method as Method).invoke(null, 0L, false, false, ManufacturerReader, 7, null)
            } catch (e: Throwable) {
                // Method.invoke wraps errors thrown inside the helper. Rethrowing the cause lets
                // callers see the helper's own exception, and e itself is rethrown when there is
                // no cause.
                throw e.cause ?: e
            }
            // The helper hands back the raw value of a Result; a failure is not a String
            return result as? String ?: ""
        }

    /**
     * Takes the same route as manufacturer, but passes ModelReader. Its resolve arguments come
     * from other platform calls.
     */
    override val model: String
        get() {
            // Runs the reader through the Result-returning helper that is looked up by reflection
            val result = try {
                var method = MethodCache.find(-84694224)
                if (method == null) {
                    method = MethodCache.resolve(
                        ExpandableListView.getPackedPositionGroup(0L) + 52,
                        (37692 - TextUtils.indexOf("", '0', 0)).toChar(),
                        906 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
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
                (method as Method).invoke(null, 0L, false, false, ModelReader, 7, null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The helper hands back the raw value of a Result; a failure is not a String
            return result as? String ?: ""
        }

    /**
     * Passed as a Function0 so the helper can run the Build read itself.
     */
    private object ManufacturerReader : () -> String {
        override fun invoke(): String = getManufacturer()

        private fun getManufacturer() = Build.MANUFACTURER
    }

    private object ModelReader : () -> String {
        override fun invoke(): String = getModel()

        private fun getModel() = Build.MODEL
    }
}
