/*
 * Looks up the system battery service through the Context that BatteryResolver.dispatch returns,
 * yielding null when that service is not a BatteryManager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.BatteryManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class BatteryManagerGetter(private val resolver: BatteryResolver) :
    (SafeWithTimeoutProContext) -> BatteryManager? {
    /**
     * The input context is never read. If dispatch returns anything other than a Context, the hard
     * cast throws instead of returning null.
     */
    override fun invoke(input: SafeWithTimeoutProContext): BatteryManager? {
        val first = DispatchKeys.Source.next()
        val second = DispatchKeys.Source.next()
        val third = DispatchKeys.Source.next()
        // The keyed dispatch yields the resolver's Context
        return (BatteryResolver.dispatch(
            arrayOf<Any>(resolver), -1349691022, first, 1349691022, second, DispatchKeys.Source.next(), third
        ) as Context).getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    }
}
