/*
 * Reads the whole file at the StringConstants.FilePaths path as UTF-8 and trims whitespace from
 * both ends.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File

internal object FileContentReader : () -> String {
    override fun invoke(): String = readFileText()

    private fun readFileText(): String =
        String(File(StringConstants.FilePaths.value()).readBytes(), Charsets.UTF_8).trim()
}
