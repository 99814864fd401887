package com.zalmeza.android.fpjs_pro_internal

/**
 * The device manufacturer, model and name, each possibly null.
 */
class DeviceInfoInput(val manufacturer: String?, val model: String?, val deviceName: String?)
