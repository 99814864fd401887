/*
 * Supplies the ID of the JVM's default time zone, such as "Europe/Paris", for timeout-guarded
 * calls.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.util.TimeZone

internal object TimeZoneIdProvider : (SafeWithTimeoutProContext) -> String {
    override fun invoke(p1: SafeWithTimeoutProContext): String {
        // The context argument is not used; the result reflects the default zone at call time.
        return TimeZone.getDefault().id
    }
}
