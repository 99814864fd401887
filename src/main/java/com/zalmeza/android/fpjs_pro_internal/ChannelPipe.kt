package com.zalmeza.android.fpjs_pro_internal

/**
 * One pipe; a channel may use the same pipe as both of its ends.
 */
internal class ChannelPipe
