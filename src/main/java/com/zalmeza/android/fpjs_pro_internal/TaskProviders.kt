package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

internal object TaskProviders {
    /**
     * Gives the last known location of one provider as a task. The task fails when the provider
     * has no cached fix, and a null location manager throws.
     */
    class TaskSource(
        private val locationManager: LocationManager?,
        private val provider: String
    ) {
        fun obtainTask(): Task<Location>? {
            val location = locationManager!!.getLastKnownLocation(provider)
            return if (location != null) Tasks.forResult(location) else Tasks.forException(NullPointerException())
        }
    }
}
