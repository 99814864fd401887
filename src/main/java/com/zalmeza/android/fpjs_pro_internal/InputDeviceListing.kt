/*
 * Builds one InputDeviceInfo for each input device id that the source's InputManager reports,
 * pairing the device name with its vendor id as a string. A null manager, id array, device or name
 * throws NullPointerException. The companion counts calls to myTid so that the thread id is
 * refreshed only now and then and reused in between.
 */
package com.zalmeza.android.fpjs_pro_internal

// Собирает имя и vendorId каждого устройства ввода
internal class InputDeviceListing(private val source: InputDeviceSource) : () -> List<InputDeviceInfo> {
    override fun invoke(): List<InputDeviceInfo> {
        val manager = source.inputManager!!
        val deviceIds = manager.inputDeviceIds!!
        return deviceIds.map { deviceId ->
            val device = source.inputManager!!.getInputDevice(deviceId)!!
            val vendorId = device.vendorId.toString()
            val productName = device.name!!
            InputDeviceInfo(
                device = productName,
                vendorId = vendorId
            )
        }
    }

    companion object {
        @JvmField
        var tidCounter: Int = 0

        @JvmField
        var lastTid: Int = 0

        // Обновляет сохранённый tid раз в 8684786 вызовов
        @JvmStatic
        val cachedTid: Int
            get() {
                val counter = tidCounter
                // The tid is read when counter is 0, 8684786 and so on, that is on the 1st call,
                // the 8684787th call and so on.
                val remainder = counter % 8684786
                tidCounter = counter + 1
                if (remainder != 0) return lastTid
                lastTid = android.os.Process.myTid()
                return lastTid
            }
    }
}
