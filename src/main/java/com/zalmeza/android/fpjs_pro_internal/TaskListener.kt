package com.zalmeza.android.fpjs_pro_internal

/**
 * Listens to a fetch task.
 */
internal interface TaskListener
