/*
 * Supplies two device values: the default locale's language tag and the process UID. The tag comes
 * from a static method, found by reflection, that runs LocaleTagFunction. The UID is cached
 * between periodic reads.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1

object DeviceProps {

    /**
     * Counts getUid calls so that the UID is reread only now and then.
     */
    @JvmField
    var uidCallCount = 0

    @JvmField
    var cachedUid = 0

    @JvmStatic
    fun getLanguageTag(): String {
        val request: Request<String, Throwable>
        try {
            // The Method is looked up in MethodCache first and is resolved only when that lookup
            // returns null.
            var method: Any? = MethodCache.find(1041937172)
            if (method == null) {
                val first = 51 - TextUtils.indexOf("", "", 0, 0)
                val second = (49849 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                val third = 224 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val parameterTypes = arrayOf<Class<*>>(
                    Long::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Function1::class.java,
                    Int::class.java,
                    Any::class.java
                )
                method = MethodCache.resolve(first, second, third, 1838293857, false, "vD14832N6715", parameterTypes)
            }
            // The call is static, so the receiver is null. LocaleTagFunction.instance fills the
            // Function1 parameter, and the result must be a Request.
            request = (method as Method).invoke(null, 0L, false, false, LocaleTagFunction.instance, 7, null) as Request<String, Throwable>
        } catch (e: Throwable) {
            // Unwrap reflection failures so the original exception surfaces
            throw e.cause ?: e
        }
        return RequestResults.getOrDefault(request, "")!!
    }

    // The UID is read again only once every 9861492 calls
    @JvmStatic
    fun getUid(): Int {
        // Call 0 reads Process.myUid(). Calls 1 to 9861491 return cachedUid, and call 9861492
        // reads it again.
        val count = uidCallCount
        val remainder = count % 9861492
        uidCallCount = count + 1
        if (remainder != 0) {
            return cachedUid
        }
        cachedUid = Process.myUid()
        return cachedUid
    }
}
