package com.zalmeza.android.fpjs_pro_internal

import android.media.AudioManager
import com.zalmeza.android.fpjs_pro.tools.threading.component5

internal class AudioModeProvider(
    private val audioManager: AudioManager?
) {

    fun queryAudioMode(): Request<Int, AudioMode> {
        // The query runs inside the guarded call; a missing AudioManager is reported as ModeAvailable
        val audioModeResult = component5 {
            val mode: Request<Int, AudioMode.ModeAvailable> = if (audioManager == null) {
                AsyncFailure(AudioMode.ModeAvailable)
            } else {
                AsyncSuccess(audioManager.mode)
            }
            mode
        }

        // A failure of the guarded call itself is reported as ModeUnavailable
        val result: Request<Request<Int, AudioMode>, AudioMode> = when (audioModeResult) {
            is AsyncSuccess -> audioModeResult
            is AsyncFailure -> AsyncFailure(AudioMode.ModeUnavailable)
        }

        // Flattening merges both layers, so callers get either the mode or one of the two
        // AudioMode errors.
        return result.flatten()
    }


    /**
     * Failure reasons for queryAudioMode. ModeAvailable marks a null AudioManager; ModeUnavailable
     * marks a failed guarded call.
     */
    sealed class AudioMode {
        object ModeAvailable : AudioMode()
        object ModeUnavailable : AudioMode()
    }
}
