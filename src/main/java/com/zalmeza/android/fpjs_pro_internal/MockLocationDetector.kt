package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Build
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

object MockLocationDetector {

    @JvmStatic
    fun isMockLocation(location: Location): Boolean {
        // Runs the check with the default timeout settings; any failure counts as not mocked
        val outcome: Request<Boolean> = safeWithTimeout { _: SafeWithTimeoutProContext ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                location.isFromMockProvider
            } else {
                location.isMock
            }
        }
        return RequestResults.getOrDefault(outcome, false)
    }
}
