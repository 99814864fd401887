package com.zalmeza.android.fpjs_pro_internal

/**
 * Status of a fetch task.
 */
internal enum class TaskStatus {
    QUEUED
}
