/*
 * Turns device input into a three-entry map from signal key names to manufacturer, model and
 * device name.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object DeviceInfoMapper : Function1<DeviceInfoInput, Map<String, String?>> {
    override fun invoke(input: DeviceInfoInput): Map<String, String?> = buildInfoMap(input)

    private fun buildInfoMap(input: DeviceInfoInput): Map<String, String?> {
        // Values may be null. They are stored as given, so callers must accept missing entries.
        return mapOf(
            Signals.DeviceManufacturer.keyName() to input.manufacturer,
            Signals.DeviceModel.keyName() to input.model,
            Signals.DeviceName.keyName() to input.deviceName
        )
    }
}
