/*
 * Collects the user profile count, the managed-profile flag and whether the current user is the
 * system user into one ProfileInfo.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build
import android.os.UserManager
import com.zalmeza.android.fpjs_pro.tools.threading.vD14832N6715

internal class UserProfileProvider(
    private val userManager: UserManager?,
) : ProfileSource {
    override fun fetchProfile(): ProfileInfo {
        // Runs in a safe, time-limited context; falls back to empty values on failure.
        return vD14832N6715 {
            val profileCount = userManager!!.userProfiles.size

            val isManagedProfile =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    userManager.isManagedProfile
                } else {
                    null
                }

            val isSystemUser = userManager.isSystemUser

            ProfileInfo(profileCount, isManagedProfile, isSystemUser)
        }.valueOrDefault(ProfileInfo(null, null, null))
    }
}
