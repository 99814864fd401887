package com.zalmeza.android.fpjs_pro_internal

/**
 * A channel between a source end and a sink end; needToCloseChannels says whether closing the
 * channel also closes its ends.
 */
internal class Channel(
    val source: ChannelPipe,
    val sink: ChannelPipe,
    val needToCloseChannels: Boolean
)
