/*
 * Maps a package name to a DataDirInfo with its data directory.
 */
package com.zalmeza.android.fpjs_pro_internal

internal interface DataDirProvider {
    fun getDataDir(packageName: String): DataDirInfo
}
