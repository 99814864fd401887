package com.zalmeza.android.fpjs_pro_internal

internal object DeviceInfoMapper : Function1<DeviceInfoInput, Map<String, String?>> {
    override fun invoke(l0: DeviceInfoInput): Map<String, String?> = buildInfoMap(l0)

    /**
     * Values pass through unchanged, so any of the three entries may be null.
     */
    private fun buildInfoMap(l0: DeviceInfoInput): Map<String, String?> {
        return mapOf(
            Signals.DeviceManufacturer.keyName() to l0.manufacturer,
            Signals.DeviceModel.keyName() to l0.model,
            Signals.DeviceName.keyName() to l0.deviceName
        )
    }
}
