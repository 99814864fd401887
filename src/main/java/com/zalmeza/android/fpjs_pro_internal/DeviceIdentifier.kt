/*
 * Produces a device id string by reading a device-unique property from a MediaDrm session, hashing
 * it with SHA-256 and hex-encoding the digest. getDeviceFingerprint wraps deviceId in a lambda and
 * hands it to a static method found through MethodCache, keeping the result only when it is a
 * String. deviceId enters dispatch, which opens the session, reads the property, and in a finally
 * block re-enters dispatch with a second selector pair so the session reaches releaseDrm. The
 * companion also keeps two counters for elapsedTimeCached.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.media.AudioTrack
import android.media.MediaDrm
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import com.zalmeza.android.fpjs_pro_internal.IntSource
import java.lang.reflect.Method
import java.security.MessageDigest
import java.util.UUID

class DeviceIdentifier {
    /**
     * Returns null when the resolved method returns anything but a String; errors from the
     * reflective call are rethrown rather than swallowed.
     */
    fun getDeviceFingerprint(): String? {
        val block: () -> String = { deviceId() }
        val result: Any? = try {
            // The six arguments match, in order, the parameter types passed to resolve below.
            val args = arrayOf<Any?>(0L, false, false, block, 7, null)
            var method = MethodCache.find(-84694224)
            if (method == null) {
                // Each sign test maps its value to -1, 0 or 1, so a positive timeout gives char
                // code 37693 and a minVolume of 0.0 gives 906; MeasureSpec.getMode(0) is 0, so the
                // first argument is 52.
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val minVolume = AudioTrack.getMinVolume()
                method = MethodCache.resolve(
                    52 - View.MeasureSpec.getMode(0),
                    ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 37692).toChar(),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 906,
                    -1451541691,
                    false,
                    "component5",
                    arrayOf<Class<*>>(
                        Long::class.java,
                        Boolean::class.java,
                        Boolean::class.java,
                        Function0::class.java,
                        Int::class.java,
                        Any::class.java
                    )
                )
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Method.invoke wraps an error thrown by the target in InvocationTargetException;
            // rethrowing the cause surfaces the original error.
            throw e.cause ?: e
        }
        // The resolved call hands back its Result unboxed: the id string on success, a failure holder otherwise
        return if (result is String) result else null
    }

    private fun deviceId(): String {
        val first = IntSource.next()
        val second = IntSource.next()
        val third = IntSource.next()
        // The selector and its complement sum to 0 here; the third and fourth draws are passed as
        // noise4 and noise3 respectively.
        return dispatch(-194061958, first, second, IntSource.next(), third, 194061958, arrayOf()) as String
    }

    companion object {
        /**
         * Incremented on every elapsedTimeCached call.
         */
        @JvmField
        var callCount = 0

        /**
         * Last clock reading, truncated to Int.
         */
        @JvmField
        var cachedTime = 0

        /**
         * Depending on the selector arguments, either hashes the MediaDrm device unique id (SHA-256)
         * or releases the MediaDrm passed in args[0].
         */
        @JvmStatic
        fun dispatch(
            selector: Int,
            noise1: Int,
            noise2: Int,
            noise3: Int,
            noise4: Int,
            selectorComplement: Int,
            args: Array<Any?>
        ): Any? {
            val inv5 = selectorComplement.inv()
            val inv0 = selector.inv()
            val inv1 = noise1.inv()
            val mixA = (inv5 or inv1).inv() or inv0
            val mixB = (inv1 or (inv0 or inv5)).inv()
            // All of this arithmetic is Int and wraps on overflow.
            val sum = selector + selectorComplement + noise2 + -112346298 * noise4 + 505796074 * noise3
            val sumSquared = sum * sum
            val mixC = selector * -1233303660 + 1670658458 + selectorComplement * -1233302158 + inv5 * 751 +
                mixA * -751 + mixB * 751 + noise2 * -1233302909 + noise4 * 1075253458 +
                noise3 * 745806526 + sumSquared * 1512636416
            // The branch is chosen by a wrapping Int expression over all six arguments: anything
            // but 1 reads and hashes the id, 1 releases args[0].
            val result: Any?
            if (1543607772 * selector - 1525940224 + 1734765094 * selectorComplement + inv5 * 95578661 +
                -95578661 * mixA + 95578661 * mixB + 1639186432 * noise2 + 859308032 * noise4 +
                310902784 * noise3 + 417529856 * sumSquared + mixC * mixC * -1737162752 != 1
            ) {
                // One-element array so the nested dispatch call receives the session as args[0].
                val releaseArgs = arrayOfNulls<Any>(1)
                val uuid = UUID(-1301668207276963122L, -6645017420763422227L)
                val drm = MediaDrm(uuid)
                releaseArgs[0] = drm
                // The session is released even when the property read throws.
                val propertyByteArray = try {
                    drm.getPropertyByteArray("deviceUniqueId")
                } finally {
                    val first = IntSource.next()
                    val second = IntSource.next()
                    val third = IntSource.next()
                    // This selector pair sums to 1, unlike deviceId's pair, which sums to 0.
                    dispatch(57659880, first, second, IntSource.next(), third, -57659879, releaseArgs)
                }
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(propertyByteArray)
                // A SHA-256 digest is 32 bytes, so the hex text is built from 32 bytes whatever
                // the property length.
                result = HexEncoder.encodeHex(digest.digest())
            } else {
                // args[0] must be a MediaDrm, otherwise the cast in releaseDrm throws
                // ClassCastException.
                result = releaseDrm(args)
            }
            return result
        }

        @JvmStatic
        fun elapsedTimeCached(): Int {
            // The clock is read only when count % 9664693 is 0: count 0 reads it, counts 1 to
            // 9664692 return the cached value, and count 9664693 reads it again.
            val count = callCount
            val remainder = count % 9664693
            callCount = count + 1
            if (remainder != 0) {
                return cachedTime
            }
            // toInt keeps only the low 32 bits of the millisecond count.
            cachedTime = SystemClock.elapsedRealtime().toInt()
            return cachedTime
        }

        /**
         * Releases the session and returns null on every API level.
         */
        private fun releaseDrm(args: Array<Any?>): Any? {
            val drm = args[0] as MediaDrm
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                drm.release()
                return null
            }
            drm.release()
            return null
        }
    }
}
