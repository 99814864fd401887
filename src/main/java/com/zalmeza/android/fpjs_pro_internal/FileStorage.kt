/*
 * Holds a storage directory path; ensureDirectory creates a path with any missing parents.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File

/**
 * Files are stored under directoryPath.
 */
internal class FileStorage(val directoryPath: String?) {
    companion object {
        fun ensureDirectory(path: String) {
            File(path).mkdirs()
        }
    }
}
