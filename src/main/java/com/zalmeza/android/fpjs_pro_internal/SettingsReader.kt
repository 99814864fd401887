/*
 * Reads one global system setting, named by a StringKeys value, into a Request: readSetting hands
 * a lambda that calls getSync to a method looked up reflectively, and returns the Request that
 * method builds. The lookup uses the same cache key, name and parameter types as ReflectiveCaller.
 * The companion also offers a random Int refreshed on a fixed call period, and counters that carry
 * parity between calls.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.graphics.Color
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import java.lang.reflect.Method
import java.util.Random

internal class SettingsReader (
    private val resolver: ContentResolver?,
) {

    companion object {
        var counter = 0
        var cachedRandom = 0

        // Branch state counters
        private var flowState = 0
        private var flowStep = 1
        private var blockState = 0
        private var blockStep = 1

        // Refreshes the cached value only once every 7731739 calls
        @Suppress("MagicNumber")
        fun nextRandom(): Int {
            val current = counter
            val remainder = current % 7731739
            counter = current + 1
            // Counter 0 draws a value; counters 1 through 7731738 reuse it.
            if (remainder != 0) {
                return cachedRandom
            }
            cachedRandom = Random().nextInt()
            return cachedRandom
        }
    }

    private val activeResolver: ContentResolver?
        get() {
            // flowState is never assigned in this class, so step is 97, which is odd, and the
            // resolver is returned.
            val step = flowState + 97
            flowStep = step % 128
            val parity = step % 2
            val value = resolver
            if (parity == 0) {
                throw NullPointerException()
            }
            return value
        }

    private fun getSync(): String {
        val state = blockState
        // The or-shift-minus-xor form is blockState + 0x11. The lambda leaves blockState even,
        // such as 100 on the first call, so this is 117, which is odd, and only the final read
        // runs. A null resolver or an unset setting fails with NullPointerException from !!.
        val step = ((state or 0x11) shl 1) - (state xor 0x11)
        blockStep = step % 128
        if (step % 2 == 0) {
            Settings.Global.getString(activeResolver!!, StringKeys.SettingKey.value())!!
            throw NullPointerException()
        }
        return Settings.Global.getString(activeResolver!!, StringKeys.SettingKey.value())!!
    }

    fun readSetting(): Request<*, *> {
        val block: () -> String = {
            val current = blockStep
            val step = ((current or 0x63) shl 1) - (current xor 0x63)
            blockState = step % 128
            if (step % 2 != 0) {
                getSync()
                throw NullPointerException()
            }
            getSync()
        }
        // Resolves the request builder by name and invokes it reflectively
        val request = try {
            val args = arrayOfNulls<Any>(4)
            args[3] = null
            args[2] = 1
            args[1] = block
            args[0] = 0L
            val cached = MethodCache.find(540638496)
            ((cached ?: MethodCache.resolve(
                Color.green(0) + 51,
                (49848 - TextUtils.lastIndexOf("", '0')).toChar(),
                View.combineMeasuredStates(0, 0) + 224, 1941040469, false, "component5",
                arrayOf(Long::class.javaPrimitiveType, Function0::class.java, Int::class.javaPrimitiveType, Any::class.java)
            )) as Method).invoke(null, *args) as Request<*, *>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        flowStep = (flowState + 41) % 128
        return request
    }
}
