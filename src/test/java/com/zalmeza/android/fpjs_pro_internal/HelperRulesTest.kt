/*
 * Checks small helpers, one rule each. CpuInfoFilter drops keys from CPU info; ElapsedTime
 * expires; HexEncoder writes hex; JsonValues lookups give null instead of throwing; and component5
 * runs a block under a timeout and returns AsyncSuccess or AsyncFailure.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.tools.threading.component5
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeoutException

/** Robolectric: CpuInfoFilter's noise source reads android.os.Process. */
@RunWith(RobolectricTestRunner::class)
class HelperRulesTest {
    @Test
    fun cpuInfoFilterDropsExcludedKeysOfCommonAndOfEachProcessor() {
        // The common list loses Processor but keeps BogoMIPS. Each processor keeps processor and
        // features but loses BogoMIPS, CPU MHz and cpu MHz. The remaining pairs keep their order.
        val info = CpuInfo(
            listOf("Processor" to "ARMv7", "BogoMIPS" to "38", "Hardware" to "h"),
            listOf(
                listOf("processor" to "0", "BogoMIPS" to "38.4", "CPU MHz" to "1800", "features" to "neon"),
                listOf("processor" to "1", "cpu MHz" to "900")
            )
        )
        val expected = CpuInfo(
            listOf("BogoMIPS" to "38", "Hardware" to "h"),
            listOf(listOf("processor" to "0", "features" to "neon"), listOf("processor" to "1"))
        )
        assertEquals(expected, CpuInfoFilter(info).resolve())
    }

    @Test
    fun elapsedTimeExpiresOnlyPastItsEnd() {
        val now = System.currentTimeMillis()
        // A 500 ms budget started 1,000 ms ago ended 500 ms ago, so it is expired.
        assertTrue(ElapsedTime.create(500, now - 1_000).isExpired)
        assertFalse(ElapsedTime.create(60_000, now).isExpired)
        val endless = ElapsedTime.create(null, now)
        assertNull(endless.remainingTime)
        assertFalse(endless.isExpired)
    }

    @Test
    fun hexEncoderGivesTwoLowercaseDigitsPerByte() {
        // Byte -1 prints as ff, so bytes are read as unsigned; 0 and 0x0A keep their leading zero.
        assertEquals("0aff007f", HexEncoder.encodeHex(byteArrayOf(0x0A, -1, 0, 0x7F)))
    }

    @Test
    fun jsonValuesGiveNullForMissingAndMistypedKeys() {
        val json = JSONObject("""{"s":"x","n":12,"b":true,"t":"text"}""")
        assertEquals(listOf("x", 12L, 12, true),
            listOf(JsonValues.getString(json, "s"), JsonValues.getLong(json, "n"),
                JsonValues.getInteger(json, "n"), JsonValues.getBoolean(json, "b")))
        // "t" holds text, so the numeric and boolean lookups of it give null rather than throwing.
        // getString of the number 12 is null as well, so numbers are not turned into strings.
        for (key in listOf("missing", "t")) {
            assertNull(JsonValues.getLong(json, key))
            assertNull(JsonValues.getInteger(json, key))
            assertNull(JsonValues.getBoolean(json, key))
        }
        assertNull(JsonValues.getString(json, "missing"))
        assertNull(JsonValues.getString(json, "n"))
    }

    @Test
    fun guardedCallFailsPastItsTimeout() {
        val start = System.currentTimeMillis()
        // The 5-second sleep must not hold the caller: the failure with TimeoutException arrives
        // before the block would finish.
        val late = component5(timeoutMs = 100) { Thread.sleep(5_000); 1 }
        assertTrue((late as AsyncFailure).error is TimeoutException)
        assertTrue(System.currentTimeMillis() - start < 5_000)
        assertEquals(2, (component5(timeoutMs = 2_000) { 2 } as AsyncSuccess).value)
    }
}
