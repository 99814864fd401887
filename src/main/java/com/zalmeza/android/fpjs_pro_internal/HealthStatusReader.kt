/*
 * Reads the battery health code from an Intent that BatteryResolver.dispatch returns, and throws
 * when no code is available. Four Ticker values are drawn for each read. The companion counts
 * calls to getElapsedCpuTime so that the value is refreshed only now and then and cached in
 * between.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Intent

// Получение состояния батареи через намерения (intent)
internal class HealthStatusReader(private val resolver: BatteryResolver) : () -> Int {
    override fun invoke(): Int {
        // Three values are drawn here and a fourth is drawn while the arguments are built, so the
        // call receives them in the order first, second, fourth, third.
        val first = SeedSource.Ticker.next()
        val second = SeedSource.Ticker.next()
        val third = SeedSource.Ticker.next()
        val intent = BatteryResolver.dispatch(
            arrayOf<Any?>(resolver),
            -729801534,
            first,
            729801541,
            second,
            SeedSource.Ticker.next(),
            third
        ) as Intent?
        
        val value = intent?.getIntExtra("health", -1) ?: -1
        
        // A null intent and a missing health extra both give -1, so either case ends here.
        if (value < 0) throw IllegalStateException("Health unavailable")
        
        return value
    }

    companion object {
        @JvmField
        var cpuCounter: Int = 0

        @JvmField
        var lastCpuTime: Int = 0

        // Обновляет сохранённое процессорное время раз в 8292720 вызовов
        @JvmStatic
        val cachedCpuTime: Int
            get() {
                val counter = cpuCounter
                // CPU time is read only when counter is 0, 8292720, 16585440 and so on, so the
                // first call reads it and the next 8292719 calls return the cached value.
                val remainder = counter % 8292720
                cpuCounter = counter + 1
                if (remainder != 0) return lastCpuTime
                lastCpuTime = android.os.Process.getElapsedCpuTime().toInt()
                return lastCpuTime
            }
    }
}
