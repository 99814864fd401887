/*
 * Wraps a CellInfoSource read into a Request: callComponent hands a lambda that reads one string
 * through fetchString to a method looked up reflectively, and returns the Request that method
 * builds. fetchString needs CellInfoSource to report that it is available and needs the source to
 * return a non-null string. Counters in the companion carry parity between calls.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method

internal class ReflectiveCaller(
    private val provider: CellInfoSource
){

    companion object {
        // Branch state counters
        private var flowState = 0
        private var flowStep = 1
        private var blockState = 0
        private var blockStep = 1
    }

    private val reader: CellInfoSource
        get() {
            val state = flowState
            // The and-plus-or form is flowState + 3. With flowState 0 this is 3, which is odd, and
            // then 106, which is even, is stored, so the next call gives 109 and then 84.
            val step = (state and 3) + (state or 3)
            var next = step % 128
            flowStep = next
            val parity = step % 2
            val source = provider
            if (parity == 0) {
                throw NullPointerException()
            }
            next += 103
            flowState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return source
        }

    private fun fetchString(): String {
        val state = blockState
        blockStep = ((state and 0x67) + (state or 0x67)) % 128
        val source = reader
        // An unavailable source ends in CellInfoException before any read, and a null string from
        // readString throws NullPointerException.
        if(!CellInfoSource.isAvailable()) throw CellInfoException()
        val value = source.readString()!!
        val current = blockState
        val step = (current and 0x65) + (current or 0x65)
        blockStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    fun callComponent(): Request<*, *> {
        val block: () -> String = {
            blockState = (blockStep + 23) % 128
            val value = fetchString()
            val current = blockStep
            val step = (current xor 0x1b) + ((current and 0x1b) shl 1)
            blockState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            value
        }
        // Resolves the request builder by name and invokes it reflectively
        val request = try {
            // The four arguments line up with the parameter types passed to resolve: a Long, the
            // reading lambda as a Function0, an Int and a nullable Any.
            val args = arrayOfNulls<Any>(4)
            args[3] = null
            args[2] = 1
            args[1] = block
            args[0] = 0L
            val cached = MethodCache.find(540638496)
            ((cached ?: MethodCache.resolve(
                51 - TextUtils.getTrimmedLength(""),
                (49849 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                223 - MotionEvent.axisFromString(""), 1941040469, false, "component5",
                arrayOf(Long::class.javaPrimitiveType, Function0::class.java, Int::class.javaPrimitiveType, Any::class.java)
            )) as Method).invoke(null, *args) as Request<*, *>
        } catch (e: Throwable) {
            // Method.invoke wraps failures of the target in InvocationTargetException, so its
            // cause is rethrown to give callers the underlying throwable; a throwable with no
            // cause is rethrown as it is.
            throw e.cause ?: e
        }
        val current = flowStep
        val step = (current and 0x21) + (current or 0x21)
        flowState = step % 128
        if (step % 2 != 0) {
            val unused = 64 / 0
        }
        return request
    }
}
