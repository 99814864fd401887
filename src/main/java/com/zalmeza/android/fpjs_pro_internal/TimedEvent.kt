package com.zalmeza.android.fpjs_pro_internal

/**
 * An event whose duration an ElapsedTimer measures.
 */
interface TimedEvent
