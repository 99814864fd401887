package com.zalmeza.android.fpjs_pro_internal

class CpuInfo(
    val commonInfo: List<Any?>,
    val perProcessorInfo: List<Any?>,
) {
    companion object {
        /**
         * One shared instance, so getEmptyInfo always returns the same object.
         */
        private val EMPTY: CpuInfo = CpuInfo(listOf(), listOf())

        fun getEmptyInfo(): CpuInfo {
            return EMPTY
        }

        // The two key constants added up pick the member: 0 reads commonInfo of args[0], any other
        // value builds a CpuInfo from args[0] and args[1]. The other arguments are noise.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatch(args: Array<Any?>, noise1: Int, noise2: Int, keyBase: Int, noise3: Int, noise4: Int, keyOffset: Int): Any? =
            when (keyBase + keyOffset) {
                0 -> (args[0] as CpuInfo).commonInfo
                else -> CpuInfo(args[0] as List<Any?>, args[1] as List<Any?>)
            }
    }

    /**
     * One list of properties per processor, in processor order.
     */
    fun perProcessorProps(): List<Any?> = perProcessorInfo

    override fun toString(): String {
        return """CpuInfo(commonInfo=$commonInfo, perProcessorInfo=$perProcessorInfo)"""
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (o !is CpuInfo) {
            return false
        }

        // Equal only when both commonInfo and perProcessorInfo match.
        if (if (commonInfo != o.commonInfo) {
                return false
            } else perProcessorInfo != o.perProcessorInfo) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Matches equals; list hashes 2 and 3 give 2*31+3 = 65.
        return commonInfo.hashCode() * 31 + perProcessorInfo.hashCode()
    }
}
