/*
 * Builds a copy of a CpuInfo once, at construction, with chosen name/value pairs removed, and
 * returns it from resolve. CpuInfo.dispatch supplies the shared pair list and also rebuilds a
 * CpuInfo from the two filtered lists.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Locale

class CpuInfoFilter(cpuInfo: CpuInfo) : SealedResult<CpuInfo>() {

    private val filteredInfo: CpuInfo

    init {
        val commonKey = ArgsSource.nextKey()
        // Every element must be a Pair whose first value is a String, or the casts throw
        // ClassCastException.
        val commonProps = (CpuInfo.dispatch(
            arrayOf<Any?>(cpuInfo),
            ArgsSource.nextKey(),
            ArgsSource.nextKey(),
            -375580686,
            commonKey,
            ArgsSource.nextKey(),
            375580686
        ) as List<*>).filter {
            ((it as Pair<*, *>).first as String).lowercase(Locale.ROOT) !in commonPropsToExclude
        }
        // Lowercasing with Locale.ROOT keeps matching independent of the device locale. Under a
        // Turkish default, "BogoMIPS" would become "bogomıps" and would not match the exclusion
        // list.
        val perProcessorProps = cpuInfo.perProcessorProps().map { processorProps ->
            (processorProps as List<*>).filter {
                ((it as Pair<*, *>).first as String).lowercase(Locale.ROOT) !in perProcessorPropsToExclude
            }
        }
        val resultKey = ArgsSource.nextKey()
        // Receives the filtered shared list and the filtered per-processor lists, and must return
        // a CpuInfo.
        filteredInfo = CpuInfo.dispatch(
            arrayOf<Any?>(commonProps, perProcessorProps),
            ArgsSource.nextKey(),
            ArgsSource.nextKey(),
            -1188011472,
            resultKey,
            ArgsSource.nextKey(),
            1188011474
        ) as CpuInfo
    }

    override fun resolve(): CpuInfo = filteredInfo

    companion object {
        private val commonPropsToExclude = setOf("processor")
        private val perProcessorPropsToExclude = setOf("bogomips", "cpu mhz")
    }
}
