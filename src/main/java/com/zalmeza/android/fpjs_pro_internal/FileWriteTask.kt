/*
 * Writes content to fileName inside the owner's directory, creating the directory and the file
 * when missing and replacing any earlier bytes.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File

internal class FileWriteTask(
    private val owner: FileStorage,
    private val fileName: String,
    private val content: ByteArray
) : () -> Unit {

    override operator fun invoke() {
        // directoryPath must be set before invoke runs, otherwise this throws
        // NullPointerException.
        FileStorage.ensureDirectory(owner.directoryPath!!)
        with(File("${owner.directoryPath}/$fileName")) {
            if (!exists()) {
                createNewFile()
            }
            writeBytes(content)
        }
    }
}
