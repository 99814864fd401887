package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.TelephonyManager

internal class CellInfoReader {
    /**
     * The cells the TelephonyManager reports, or null when there is no TelephonyManager or no list.
     */
    fun getAllCellInfoSafely(context: Context): List<CellInfo>? =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.allCellInfo

    companion object {
        /**
         * The cell fields read by [CellInfoHost.mapCellInfo] exist from API level 29.
         */
        @JvmStatic
        fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
