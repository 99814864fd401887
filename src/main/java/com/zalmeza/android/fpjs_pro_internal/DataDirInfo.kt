package com.zalmeza.android.fpjs_pro_internal

/**
 * A package name and its data directory; both are null when the lookup failed.
 */
data class DataDirInfo(val packageName: String?, val dataDir: String?)
