package com.zalmeza.android.fpjs_pro_internal

/**
 * The user's profile count, whether this is a managed profile and whether it is the system user;
 * each is null when it could not be read.
 */
data class ProfileInfo(val profileCount: Int?, val isManagedProfile: Boolean?, val isSystemUser: Boolean?)
