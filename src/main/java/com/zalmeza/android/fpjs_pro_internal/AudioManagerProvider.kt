/*
 * Fetches the audio system service from the held Context on each call, through a one-argument
 * function interface.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.media.AudioManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class AudioManagerProvider(private val context: Context) :
    Lambda<AudioManager?>(1), Function1<SafeWithTimeoutProContext, AudioManager?> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): AudioManager? {
        val systemService = context.getSystemService("audio")
        // A null lookup or a service of another type fails this check and yields null rather than
        // an exception.
        if (systemService is AudioManager) {
            return systemService
        }
        return null
    }
}
