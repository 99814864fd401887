/*
 * Reports whether a location is flagged as coming from a mock provider. It uses the property that
 * matches the running Android version and falls back to false.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Build
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import com.zalmeza.android.fpjs_pro.tools.threading.vD14832N6715

object MockLocationDetector {

    @JvmStatic
    fun isMockLocation(location: Location): Boolean {
        // Runs the check with the default timeout settings; any failure counts as not mocked
        val outcome: Request<Boolean, Throwable> = vD14832N6715 { _: SafeWithTimeoutProContext ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                location.isFromMockProvider
            } else {
                location.isMock
            }
        }
        // A failed check yields false, so callers cannot tell "not mocked" from "could not tell".
        return RequestResults.getOrDefault(outcome, false)
    }
}
