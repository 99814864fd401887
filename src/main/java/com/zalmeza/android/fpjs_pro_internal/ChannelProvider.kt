/*
 * Supplies a fresh Channel on each call: invoke delegates to createChannel, which wraps one
 * ChannelPipe that serves as both of the first two Channel arguments, with needToCloseChannels set
 * to false.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ChannelProvider : () -> Channel {
    // Branch state counters
    private var flowState = 0
    private var flowStep = 1
    private var initState = 0
    private var initStep = 1

    init {
        val step = initState + 79
        initStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(): Channel {
        // From flowStep 1 this is 52, which is even, so the second branch runs. createChannel then
        // leaves flowStep odd, so this parity repeats on each later sequential call.
        val step = flowStep + 51
        flowState = step % 128
        val channel: Channel
        if (step % 2 != 0) {
            channel = createChannel()
            val unused = 20 / 0
        } else {
            channel = createChannel()
        }
        return channel
    }

    fun createChannel(): Channel {
        val pipe = ChannelPipe()
        val channel = Channel(pipe, pipe, needToCloseChannels = false)
        val step = flowState + 21
        flowStep = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return channel
    }
}
