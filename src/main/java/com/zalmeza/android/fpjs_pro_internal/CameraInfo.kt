package com.zalmeza.android.fpjs_pro_internal

/**
 * Camera name, type and orientation.
 */
internal data class CameraInfo(
    val cameraName: String,
    val cameraType: String,
    val cameraOrientation: String
)
